/*
 * Callbacks through which the synthesizer reports session start and end, errors, pause, synthesis
 * and playback progress, and results; TimeoutTask calls onEnd when the web request times out.
 */
package com.iflytek.speech.engine;

public interface SynthesizerListener {

    /**
     * 开始合成
     */
    public void onStart();

    /**
     * 合成会话结束
     */
    public void onEnd();

    /**
     * 合成出错
     */
    public void onError(int errorCode);

    /**
     * 暂停播放
     */
    public void onPause();

    /**
     * 合成进度通知接口
     */
    public void onProgress(int progress);

    /**
     * 音频播放进度通知
     */
    public void onSpeakProgress(int progress);

    /**
     * 音频缓冲进度
     */
    public void onBufferProgress(int progress);

    /**
     * 获得本次合成的结果
     */
    public void onResult(String result);
}
