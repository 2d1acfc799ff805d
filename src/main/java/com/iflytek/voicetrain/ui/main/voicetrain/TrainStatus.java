/*
 * Recording screen states, starting at 1 so StatusSwitchMap can index them with state - 1.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

/**
 * 录制界面的状态
 */
final class TrainStatus {
    // 静置，等待录音
    static final int IDLE = 1;
    // 录音中
    static final int RECORDING = 2;
    // 已录好，可上传或重录
    static final int PLAYING = 3;

    private TrainStatus() {
    }
}
