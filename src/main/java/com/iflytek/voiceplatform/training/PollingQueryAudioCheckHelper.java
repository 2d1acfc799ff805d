/*
 * Schedules repeated audio status checks after an upload and holds the TrainInfo and caller
 * callback that PollingCheckTask and PollingQueryCallback read.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * 轮询检查音频的帮助类。
 *
 * 延迟一段时间后，包装状态查询请求，进行轮询。
 *
 * 从上传训练音频接口返回后开始轮询。
 * 第1次轮询在3s后开始，之后逐次递减1s，最小间隔为1s。
 * 最多轮询7次。
 */
public final class PollingQueryAudioCheckHelper {

    private int remainingTimes;
    private long delayMillis;
    TrainInfo trainInfo;
    ResultCallback<TrainInfo> callback;

    /**
     * 开始轮询，间隔为1s到3s
     */
    public final void startPolling(TrainInfo info, ResultCallback<TrainInfo> callback) {
        SdkLogger.debug("PollingQueryAudioCheckHelper",
                "pollingCheck()| trainInfo= " + info);
        this.trainInfo = info;
        this.callback = callback;
        // Resetting the count and delay here means calling startPolling again on the same instance
        // restarts the sequence.
        remainingTimes = 7;
        delayMillis = 3000L;
        pollOnce();
    }

    final void pollOnce() {
        // 控制轮询次数
        --remainingTimes;
        if (remainingTimes < 0) {
            // 停止轮询
            SdkLogger.debug("PollingQueryAudioCheckHelper",
                    "delayPollingCheckAudio()| exceed max polling times");
            if (callback != null) {
                callback.onError("603");
            }
            return;
        }
        // 延迟开始轮询
        ThreadHandlers.getMainHandler().postDelayed(new PollingCheckTask(this),
                delayMillis);
        // 轮询间隔减少
        if (delayMillis > 1000L) {
            // Delays run 3000, 2000, then 1000 ms for each later attempt.
            delayMillis -= 1000L;
        } else {
            delayMillis = 1000L;
        }
    }
}
