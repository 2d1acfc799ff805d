/*
 * Handles the upgrade button: opens the version's download address, then dismisses the dialog.
 */
package com.iflytek.voicetrain.ui.versioncheck;

import android.view.View;

import com.iflytek.voicetrain.update.VersionInfo;

final class UpdateClickListener implements View.OnClickListener {

    final ManualVersionCheckDialog dialog;

    final VersionInfo versionInfo;

    UpdateClickListener(ManualVersionCheckDialog dialog, VersionInfo versionInfo) {
        this.dialog = dialog;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onClick(View v) {
        // This must run before dismiss, because dismissing sets the presenter's dismissed flag and
        // openDownloadUrl then returns without opening anything.
        dialog.presenter.openDownloadUrl(versionInfo);
        dialog.dismiss();
    }
}
