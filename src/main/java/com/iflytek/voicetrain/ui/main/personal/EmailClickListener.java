package com.iflytek.voicetrain.ui.main.personal;

import android.view.View;

final class EmailClickListener implements View.OnClickListener {
    /**
     * The click handler below is empty, so tapping the email row has no effect.
     */
    final EmailSettingView emailSettingView;

    EmailClickListener(EmailSettingView emailSettingView) {
        this.emailSettingView = emailSettingView;
    }

    @Override
    public final void onClick(View v) {
    }
}
