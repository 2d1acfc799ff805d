/*
 * Shows the voice training completion dialog. onCreate sets up the window, inflates the layout and
 * makes the cancel view dismiss the dialog, while the caller supplies the confirm action later
 * through setConfirmListener.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.voicetrain.R;

public final class CompleteDialog extends Dialog {
    private TextView cancelView;
    private TextView confirmView;
    private Context context;
    private TextView titleView;

    public CompleteDialog(Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        // It must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Removing the decor padding lets the MATCH_PARENT width reach both screen edges. The
        // height wraps the content, and the background behind the dialog is dimmed to 70%.
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.7f;
        window.setAttributes(attributes);
        super.onCreate(bundle);
        setContentView(R.layout.ra_dialog_voice_train_finish);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.cancelView = (TextView) findViewById(R.id.tv_cancel);
        this.confirmView = (TextView) findViewById(R.id.tv_confirm);
        this.cancelView.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * confirmView is assigned only in onCreate, so this must be called after show() has created
     * the dialog, otherwise confirmView is still null; VoiceTrainFragment calls show() first.
     */
    public final void setConfirmListener(View.OnClickListener onClickListener) {
        this.confirmView.setOnClickListener(onClickListener);
    }
}
