/*
 * A plain Dialog built from the dialog_message layout, with a title line, a message line and two
 * text buttons that DialogConfig.create fills in. Each text setter shows its view when the text is
 * non-empty and hides it otherwise. So a dialog can drop its title, message or either button just
 * by passing empty text.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.CommonUtil;

public final class MessageDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;

    MessageDialog(Context context) {
        super(context);

        // Window features must be requested before setContentView adds content, or the platform
        // throws, so this call has to stay ahead of the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        // Asks for a 32-bit RGBA window surface.
        window.setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.dialog_message);
        titleView = (TextView) findViewById(R.id.message_dialog_title);
        messageView = (TextView) findViewById(R.id.message_dialog_message);
        cancelButton = (TextView) findViewById(R.id.message_dialog_cancel_button);
        confirmButton = (TextView) findViewById(R.id.message_dialog_confirm_button);
    }

    final void setTitle(String title) {
        if (CommonUtil.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    final void setMessage(String message) {
        if (CommonUtil.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    /**
     * The listener is only attached on the visible branch, so a hidden button on a newly built
     * dialog has no click listener.
     */
    final void setCancelButton(String text, View.OnClickListener listener) {
        if (CommonUtil.isEmpty(text)) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(text);
            cancelButton.setOnClickListener(listener);
        }
    }

    /**
     * The color setters only change the text color and work whether or not the button is visible.
     */
    final void setConfirmColor(int color) {
        confirmButton.setTextColor(color);
    }

    final void setCancelColor(int color) {
        cancelButton.setTextColor(color);
    }

    final void setConfirmButton(String text, View.OnClickListener listener) {
        if (CommonUtil.isEmpty(text)) {
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(text);
            confirmButton.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
