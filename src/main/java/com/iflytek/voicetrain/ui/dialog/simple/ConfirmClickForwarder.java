package com.iflytek.voicetrain.ui.dialog.simple;

import android.view.View;

/**
 * Sends action clicks to the component's listener; that listener must be set or the click throws.
 */
final class ConfirmClickForwarder implements View.OnClickListener {
    final TextDialogComponent owner;

    ConfirmClickForwarder(TextDialogComponent paramTextDialogComponent) {
        this.owner = paramTextDialogComponent;
    }

    public final void onClick(View paramView) {
        this.owner.listener.onClick(paramView);
    }
}
