/*
 * Row tap handler for MoreDialog. It notifies the dialog's listener, which must already be set,
 * and then dismisses the dialog.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.view.View;

final class MoreItemClickListener implements View.OnClickListener {

    final MoreDialog dialog;

    MoreItemClickListener(MoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.listener.onItemSelected();
        dialog.dismiss();
    }
}
