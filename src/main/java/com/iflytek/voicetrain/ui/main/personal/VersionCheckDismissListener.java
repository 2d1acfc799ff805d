/*
 * Forwards a dialog's dismissal to VersionCheckSettingView.onDialogDismissed, passing the view
 * given at construction.
 */
package com.iflytek.voicetrain.ui.main.personal;

import android.content.DialogInterface;

final class VersionCheckDismissListener implements DialogInterface.OnDismissListener {
    final VersionCheckSettingView view;

    VersionCheckDismissListener(VersionCheckSettingView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        VersionCheckSettingView.onDialogDismissed(view);
    }
}
