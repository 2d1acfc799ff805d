/*
 * Click listener that dismisses its CompleteDialog; CompleteDialog attaches it to its cancel view
 * in onCreate.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final CompleteDialog dialog;

    DismissClickListener(CompleteDialog completeDialog) {
        this.dialog = completeDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
