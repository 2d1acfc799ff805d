package com.iflytek.voiceplatform.recording;

import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * 录音流程监听
 */

public interface RecordListener {
    /**
     * 开始录音
     * @param info 录音内容
     */
    void onStart(TrainInfo info);

    /**
     * 停止录音
     * @param info 录音内容
     */
    void onStop(TrainInfo info);

    /**
     * 录音失败
     * @param info 录音内容
     * @param errorCode 失败码
     */
    void onError(TrainInfo info, String errorCode);

    /**
     * 重置录音
     */
    void onReset(TrainInfo info);
}
