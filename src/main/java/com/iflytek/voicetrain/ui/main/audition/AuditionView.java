package com.iflytek.voicetrain.ui.main.audition;

import java.util.List;

import com.iflytek.voiceplatform.model.VoiceInfo;

/**
 * Callbacks the presenter uses to drive the audition page.
 */
public interface AuditionView {

    /**
     * 需要用户登录
     */
    void onLoginRequired();

    /**
     * 显示列表
     *
     * @param voiceInfos 音库列表
     */
    void showVoiceList(List<VoiceInfo> voiceInfos);

    /**
     * 显示空列表
     */
    void showEmpty();

    /**
     * 显示错误
     *
     * @param errorMsg 错误信息
     */
    void showError(String errorMsg);

    /**
     * 停止播放
     */
    void stopCardPlayback();
}
