package com.iflytek.voicetrain.ui.main.personal;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
    /**
     * Holds the item so a tap on the view calls its onItemClick.
     */
    final CommonSettingView settingView;

    SettingClickListener(CommonSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View v) {
        settingView.onItemClick();
    }
}
