/*
 * Interprets the result of each polling attempt: a successful check ends polling and passes the
 * TrainInfo to the caller. Error 300009 or 300010 ends polling with code 604 or 605; any other
 * error, null included, schedules the next attempt through pollOnce.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * 上传音频后轮询的结果回调
 * <p/>
 * 如果轮询时发现音频状态不合法，则退出轮询，同时返回异常信息。
 */
final class PollingQueryCallback implements ResultCallback {

    final PollingQueryAudioCheckHelper helper;

    PollingQueryCallback(PollingQueryAudioCheckHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(Object data) {
        TrainInfo trainInfo = (TrainInfo) data;
        SdkLogger.debug("PollingQueryAudioCheckHelper",
                "onResult()| trainInfo= " + trainInfo);
        if (helper.callback != null) {
            // 返回最终结果
            helper.callback.onResult(trainInfo);
        }
    }

    @Override
    public final void onError(String error) {
        SdkLogger.debug("PollingQueryAudioCheckHelper",
                "onError()| errorCode= " + error);
        if ("300009".equals(error) || "300010".equals(error)) {
            String errorCode = "604";
            if ("300010".equals(error)) {
                errorCode = "605";
            }
            // 音频不合法，终止轮询，并将错误码上传给用户
            if (helper.callback != null) {
                helper.callback.onError(errorCode);
            }
        } else {
            // Retrying goes through pollOnce, so retryable errors share the seven-attempt limit
            // and end in code 603 once it is spent.
            helper.pollOnce();
        }
    }
}
