/*
 * Merges anonymous-login requests so that one network call serves every caller. Each caller's
 * callback is queued. A call made while idle sends the request through a lazily created
 * AnonLoginRequestHelper, with AnonLoginCallback as its single listener. AnonLoginCallback then
 * resets requestId and answers the queued callers.
 */
package com.iflytek.login.anonymous;

import android.content.Context;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.xml.tree.XmlElement;
import com.iflytek.xml.tree.XmlUtils;

import java.util.concurrent.CopyOnWriteArrayList;

final class AnonLoginImpl implements AnonLoginRequester {

    private final Context appContext;
    /**
     * -1 while idle, and the helper's request id while a request is in flight; AnonLoginCallback
     * resets it.
     */
    long requestId;
    private ResultCallback<AnonLoginInfo> callback;
    CopyOnWriteArrayList<ResultCallback<AnonLoginInfo>> callbacks;
    CopyOnWriteArrayList<ResultCallback<AnonLoginInfo>> pendingCallbacks;
    private AnonLoginRequestHelper requestHelper;

    AnonLoginImpl(Context context) {
        this.callbacks = new CopyOnWriteArrayList<>();
        this.pendingCallbacks = new CopyOnWriteArrayList<>();
        this.requestId = -1;
        this.callback = new AnonLoginCallback(this);
        appContext = context.getApplicationContext();
    }

    @Override
    public final long request(String url, XmlElement entity, ResultCallback<AnonLoginInfo> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }

        // Zero or less means idle. A call made while a request runs only adds its callback and
        // gets the current id back.
        if (requestId <= 0) {
            if (requestHelper == null) {
                requestHelper = new AnonLoginRequestHelper(appContext);
            }

            // The cmd child of the caller's element is set to anonlogin, and added when absent.
            XmlElement cmdEntity = XmlUtils.getChild(entity, "cmd");

            if (cmdEntity == null) {
                XmlUtils.setChildValue(entity, "cmd", "anonlogin");
            } else {
                cmdEntity.setValue("anonlogin");
            }

            requestId = requestHelper.sendRequest(url, entity, this.callback);
        } else {
            SdkLogger.debug("AnonyLoginImpl", "request()| isRequesting, wait for result back");
        }

        return requestId;
    }
}
