/*
 * Persists the voice-train upload-finished flag as a boolean in the VP_Settings store; it is
 * written true when all trains finish and false on session success.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.settings.SettingsManager;

public final class UploadSettings {
    public static void setUploadFinished(boolean uploadFinished) {
        SettingsManager.get("VP_Settings")
                .setBoolean("com.iflytek.readassistant.KEY_VOICE_TRAIN_UPLOAD_FINISH",
                        uploadFinished);
    }
}
