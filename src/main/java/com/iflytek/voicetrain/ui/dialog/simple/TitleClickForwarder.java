/*
 * Forwards clicks on the title view to the owning component's current ClickHandler, which treats
 * them as the extra button.
 */
package com.iflytek.voicetrain.ui.dialog.simple;

import android.view.View;

final class TitleClickForwarder implements View.OnClickListener {
    final TextDialogComponent owner;

    TitleClickForwarder(TextDialogComponent owner) {
        this.owner = owner;
    }

    public final void onClick(View paramView) {
        this.owner.listener.onClick(paramView);
    }
}
