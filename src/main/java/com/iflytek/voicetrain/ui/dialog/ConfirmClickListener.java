/*
 * Handles taps on the message dialog's confirm button. It closes the dialog through its config
 * only when the builder's dismiss policy returns true from canConfirm.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

    final CommonDialogBuilder builder;
    final DialogConfig config;

    ConfirmClickListener(CommonDialogBuilder builder, DialogConfig config) {
        this.builder = builder;
        this.config = config;
    }

    @Override
    public final void onClick(View v) {
        if (builder.getDismissPolicy().canConfirm()) {
            config.dismiss();
        }
    }
}
