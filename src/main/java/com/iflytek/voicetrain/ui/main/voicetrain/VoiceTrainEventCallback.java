package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.permission.DownloadCallback;

/**
 * Holds the activity so download callbacks can reach it.
 */
final class VoiceTrainEventCallback implements DownloadCallback {
    final VoiceTrainActivity activity;

    VoiceTrainEventCallback(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }
}
