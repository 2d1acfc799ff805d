/*
 * Gathers text, colors and a dismiss policy through chained setters. show copies them into a fresh
 * DialogConfig, attaches the cancel, confirm and dismiss listeners, and displays the MessageDialog
 * it creates. Each show builds a new config and dialog, so setter calls made later only affect
 * later shows. The button listeners read getDismissPolicy at click time, so a policy set after
 * show still applies.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.app.Activity;

import com.iflytek.voicetrain.base.util.CommonUtil;

public final class CommonDialogBuilder {

    /**
     * -1 means no color was chosen; DialogConfig only applies a button color that differs from -1.
     */
    private int confirmColor = -1;
    private int cancelColor = -1;
    private DismissPolicy dismissPolicy;
    private String title;
    private String message;
    /**
     * Starts false, and the only setter also writes false, so show always passes false to the
     * dialog.
     */
    private boolean canceledOnTouchOutside;
    private String cancelText;
    private String confirmText;

    public CommonDialogBuilder() {
    }

    /** Set dialog title */
    public final CommonDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Set dialog message */
    public final CommonDialogBuilder setMessage(String msg) {
        this.message = msg;
        return this;
    }

    /** Set cancel button text */
    public final CommonDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /** Set confirm button text */
    public final CommonDialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public final CommonDialogBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public final CommonDialogBuilder setConfirmColor(int color) {
        this.confirmColor = color;
        return this;
    }

    /** Same as setMessage */
    public final CommonDialogBuilder setContent(String msg) {
        return setMessage(msg);
    }

    /** The positive button is the cancel-side button: same as setCancelText */
    public final CommonDialogBuilder setPositiveText(String text) {
        return setCancelText(text);
    }

    /** Same as setConfirmText */
    public final CommonDialogBuilder setNegativeText(String text) {
        return setConfirmText(text);
    }

    public final CommonDialogBuilder setPositiveColor(int color) {
        return setCancelColor(color);
    }

    public final CommonDialogBuilder setNegativeColor(int color) {
        return setConfirmColor(color);
    }

    /** The builder itself shows the dialog, so this only ends the chain of setters */
    public final CommonDialogBuilder build() {
        return this;
    }

    public final CommonDialogBuilder disableCanceledOnTouchOutside() {
        this.canceledOnTouchOutside = false;
        return this;
    }

    public final CommonDialogBuilder setDismissPolicy(DismissPolicy policy) {
        this.dismissPolicy = policy;
        return this;
    }

    public final DismissPolicy getDismissPolicy() {
        // With no policy set, each call returns a new DefaultDismissPolicy, which keeps the base
        // rule of allowing both cancel and confirm.
        return dismissPolicy == null ? new DefaultDismissPolicy(this) : dismissPolicy;
    }

    public final void show(Activity activity) {
        // A null activity makes show do nothing: no config, no dialog and no error.
        if (activity != null) {
            DialogConfig config = new DialogConfig();
            config.title = title;
            // An empty message is replaced by a fixed prompt, so MessageDialog.setMessage receives
            // non-empty text here.
            config.message = CommonUtil.isEmpty(message) ? "是否继续？" : message; // Set default value
            config.confirmColor = confirmColor;
            config.cancelColor = cancelColor;
            config.cancelText = CommonUtil.isEmpty(cancelText) ? "取消" : cancelText; // Set default value
            config.cancelListener = new CancelClickListener(this, config);
            // Confirm text has no default, so when none is set MessageDialog hides the confirm
            // button and only the cancel button shows.
            config.confirmText = confirmText;
            config.confirmListener = new ConfirmClickListener(this, config);
            config.setCanceledOnTouchOutside(canceledOnTouchOutside);

            MessageDialog dialog = config.create(activity);

            dialog.setOnDismissListener(new DismissListener(this));
            dialog.show();
        }
    }
}
