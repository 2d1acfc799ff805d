/*
 * Implements SuggestService. request rejects empty content by posting a 100001 SuggestEvent.
 * Otherwise it hands the text and contact to a lazily created SuggestRequestHelper, together with
 * a SuggestFeedbackListener that later posts the outcome.
 */
package com.iflytek.voicetrain.suggest;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;

public final class SuggestImpl implements SuggestService {
    private final Context context;

    /**
     * 结果回调
     */
    private ResultCallback<String> resultCallback;

    /**
     * 请求实体
     */
    private SuggestRequestHelper helper;

    /**
     * 请求会话id
     */
    private long lastRequestId = -1;

    SuggestImpl(Context context) {
        // The application context is kept so this long-lived object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        resultCallback = new SuggestFeedbackListener(this);
    }

    /**
     * 请求建议
     */
    @Override
    public final void request(String content, String contact) {
        SdkLogger.debug("SuggestImpl","request() | suggestText = " + content + " contact = " + contact);

        if (TextUtils.isEmpty(content)) {
            SdkLogger.info("SuggestImpl","suggestText is empty");

            SuggestEvent event = new SuggestEvent("100001","suggestText text is empty");
            EventBuses.getBus(BusThread.MAIN).post(event);
        } else {
            // One helper is reused for every call, so its in-flight check rejects a second request
            // until the first reply clears it.
            if (null == helper) {
                helper = new SuggestRequestHelper(context);
            }

            lastRequestId = helper.requestSuggest(content, contact, resultCallback);
        }
    }
}
