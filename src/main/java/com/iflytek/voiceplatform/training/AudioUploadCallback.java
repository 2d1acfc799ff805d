/*
 * Handles the upload response: success starts status polling for the returned TrainInfo, and
 * failure forwards the error code unchanged to the caller's callback held by AudioUploadHelper.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * 上传训练资源的结果回调
 * <p/>
 * 上传成功后启动轮询，并返回一个提示
 */
final class AudioUploadCallback implements ResultCallback<TrainInfo> {

    final AudioUploadHelper helper;

    AudioUploadCallback(AudioUploadHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(TrainInfo trainInfo) {
        // 音频已接收，循环检查音频状态
        PollingQueryAudioCheckHelper pollingHelper = new PollingQueryAudioCheckHelper();
        pollingHelper.startPolling(trainInfo, helper.callback);

        // 提示用户音频正常接收
        if (helper.callback != null) {
            // The first poll is posted with a 3 second delay, so code 700 reaches the caller
            // before any polled outcome.
            helper.callback.onError("700");
        }
    }

    @Override
    public final void onError(String error) {
        if (helper.callback != null) {
            helper.callback.onError(error);
        }
    }
}
