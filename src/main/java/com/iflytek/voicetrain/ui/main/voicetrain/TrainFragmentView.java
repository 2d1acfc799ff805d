package com.iflytek.voicetrain.ui.main.voicetrain;

/**
 * 与发音人训练页面交互的接口
 */

public interface TrainFragmentView {

    /**
     * 显示还剩多少次机会
     *
     * @param times 次数
     */
    void showRemainTimes(int times);

    /**
     * 打开创建音库界面
     */
    void openVoiceTrain();

    /**
     * 显示错误
     *
     * @param errorCode 错误码
     */
    void showError(String errorCode);
}
