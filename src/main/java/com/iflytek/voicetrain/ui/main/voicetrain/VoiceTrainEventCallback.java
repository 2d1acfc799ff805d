/*
 * Record-audio permission callback bound to VoiceTrainActivity; it declares no methods of its own.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.permission.RecordAudioPermissionCallback;

final class VoiceTrainEventCallback implements RecordAudioPermissionCallback {
    final VoiceTrainActivity activity;

    VoiceTrainEventCallback(VoiceTrainActivity voiceTrainActivity) {
        this.activity = voiceTrainActivity;
    }
}
