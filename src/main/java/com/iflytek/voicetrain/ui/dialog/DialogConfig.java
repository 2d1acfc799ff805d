/*
 * Holds one dialog's texts, colors and listeners, which CommonDialogBuilder.show fills field by
 * field. create turns them into a MessageDialog and keeps it, so the click listeners can later
 * close it through dismiss.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.content.Context;
import android.view.View;

/** Message Dialog Configuration for display message dialog */
public final class DialogConfig {
    private boolean canceledOnTouchOutside;
    private MessageDialog dialog;
    String title;
    String message;
    String cancelText;
    String confirmText;
    int confirmColor = -1;
    int cancelColor = -1;
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;

    public final MessageDialog create(Context context) {
        dialog = new MessageDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // -1 means unset, so the layout's own button color stays in place.
        if (confirmColor != -1) {
            dialog.setConfirmColor(confirmColor);
        }
        if (cancelColor != -1) {
            dialog.setCancelColor(cancelColor);
        }
        dialog.setCancelButton(cancelText, cancelListener);
        dialog.setConfirmButton(confirmText, confirmListener);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        return dialog;
    }

    public final DialogConfig setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /**
     * Valid only after create has run; before that the dialog field is null.
     */
    public final void dismiss() {
        dialog.dismiss();
    }
}
