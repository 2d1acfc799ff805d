/*
 * Forwards clicks on the action view to the owning component's current ClickHandler, read at click
 * time.
 */
package com.iflytek.voicetrain.ui.dialog.simple;

import android.view.View;

final class ConfirmClickForwarder implements View.OnClickListener {
    final TextDialogComponent owner;

    ConfirmClickForwarder(TextDialogComponent owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        this.owner.listener.onClick(view);
    }
}
