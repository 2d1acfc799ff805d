package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voiceplatform.model.SessionProgress;

/**
 * 与发音人训练页面交互的接口
 */

public interface TrainPresenterView {

    /**
     * train执行开始回调
     */
    void showTrainStart();

    /**
     * record执行开始回调
     */
    void showRecordingStart();

    /**
     * 显示进度提示文本
     *
     * @param text 提示文本
     */
    void showProgressText(String text);

    /**
     * 开始下个录音
     *
     * @param sessionProgress 下一个任务
     */
    void startNextTrain(SessionProgress sessionProgress);

    /**
     * 显示训练失败
     *
     * @param errorCode 错误码
     */
    void showTrainError(String errorCode);

    /**
     * 重置进度
     */
    void resetProgress();

    /**
     * session执行成功回调
     */
    void showSuccess();

    /**
     * 音库创建完毕回调
     */
    void onAllFinished();

    /**
     * session执行错误回调
     *
     * @param message 错误信息
     */
    void showSessionError(String message);

    /**
     * 显示帐号在别的设备登录
     */
    void showLoginConflict();

    /**
     * 消除进度提示
     */
    void dismissLoading();

}
