/*
 * Stores the remaining invitation code count under one key of the VP_Settings store. A negative
 * count is saved as 0, and a missing value reads back as 0.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.settings.SettingsManager;

public final class InvitationCodeSettings {
    public static void saveInvitationCodeCount(int count) {
        int i = count < 0 ? 0 : count;
        SettingsManager.get("VP_Settings").setInt("invitation_code_num", i);
    }

    public static int getInvitationCodeCount() {
        return SettingsManager.get("VP_Settings").getIntWithDefault("invitation_code_num", 0);
    }
}
