/*
 * Dismiss callback that CommonDialogBuilder.show attaches to every dialog it shows; it holds the
 * builder that made that dialog.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    final CommonDialogBuilder builder;

    DismissListener(CommonDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        builder.getDismissPolicy();
    }
}
