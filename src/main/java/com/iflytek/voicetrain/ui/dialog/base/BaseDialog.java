/*
 * Base for the app's dialogs. The constructor asks the subclass for its content view, wraps it in
 * a horizontal RangeLinearLayout and installs that wrapper as the dialog content. show() returns
 * without doing anything when the dialog is already showing, has been dismissed, or has no live
 * Activity context; otherwise it applies the subclass gravity and width and then displays the
 * dialog. dismiss() works only once: it sets a flag that also blocks later show() calls, then
 * closes the window through hideWithAnim, which logs exceptions from Dialog.dismiss instead of
 * throwing them.
 */
package com.iflytek.voicetrain.ui.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.versioncheck.RangeLinearLayout;

public abstract class BaseDialog extends Dialog {
    protected Context context;
    protected View contentView;
    /**
     * Set by the first dismiss() and never cleared, so a dismissed instance can be neither shown
     * nor dismissed again; create a new dialog instead.
     */
    private boolean dismissed;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Both hooks run inside this superclass constructor, before any subclass constructor body
        // or field initializer, so overrides must not rely on subclass fields set there.
        beforeContentViewBind(context);
        View content = createContentView(context);
        RangeLinearLayout contentLayout = new RangeLinearLayout(context);
        // The layout is horizontal, so centring the single child keeps it in the middle when
        // the cap narrows the layout.
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.addView(content);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        setContentView(contentLayout);
        // contentView holds the wrapper, not the subclass view, which is how show() finds the
        // RangeLinearLayout whose width it caps.
        contentView = contentLayout;
    }

    /**
     * Zero means the window keeps its default gravity; a subclass returns a Gravity constant to
     * have show() override it.
     */
    protected int getGravity() {
        return 0;
    }

    protected void beforeContentViewBind(Context context) {
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "beforeContentViewBind()");
    }

    /**
     * Closes the window at once through Dialog.dismiss and only logs any exception it throws, so
     * dismiss() never passes one on to its caller.
     */
    protected void hideWithAnim(View animView) {
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "runHideAnim()");
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "notifyHideAnimEnd()");
        try {
            super.dismiss();
        } catch (Exception e) {
            if (SdkLogger.isDebugEnabled())
                SdkLogger.debug(getTag(), "notifyHideAnimEnd() e = " + e);
        }
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "dialog dismiss from window");
    }

    public void show() {
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "show()");
        if ((isShowing()) || (this.dismissed)) {
            if (SdkLogger.isDebugEnabled())
                SdkLogger.debug(getTag(), "isShowing or dismissed, ignore");
            return;
        }
        // A dialog needs a running Activity window; with an application context or a finishing
        // Activity the call just returns.
        if (!((this.context instanceof Activity)) || (((Activity) this.context).isFinishing())) {
            if (SdkLogger.isDebugEnabled())
                SdkLogger.debug(getTag(), "context is not valid, ignore");
            return;
        }
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "doInit()");
        int gravity = getGravity();
        if (gravity != 0)
            getWindow().getAttributes().gravity = gravity;
        if ((this.contentView != null) && (SdkLogger.isDebugEnabled()))
            SdkLogger.debug(getTag(), "runShowAnim()");
        // With a screen 1080 px wide, a full-width dialog gets a window width of 1080, while other
        // dialogs get a 972 px cap (1080 × 0.9, truncated).
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Full-width dialogs span the screen; others are capped at 90% of its width
        if (isFullWidth())
            getWindow().getAttributes().width = width;
        else if ((this.contentView instanceof RangeLinearLayout)) {
            ((RangeLinearLayout) this.contentView).setMaxWidth((int) (width * 0.9D));
        }
        // Gravity and width are written to the window attributes before super.show(), so they are
        // in place when the window is added.
        super.show();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Subclasses return true to span the whole screen width instead of taking the 90% cap.
     */
    protected boolean isFullWidth() {
        return false;
    }


    public void dismiss() {
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "dismiss()");
        if (this.dismissed) {
            if (SdkLogger.isDebugEnabled())
                SdkLogger.debug(getTag(), "dialog is dismissed, ignore");
            return;
        }
        if (SdkLogger.isDebugEnabled())
            SdkLogger.debug(getTag(), "dialog is not dismissed");
        // The flag is set before the window is closed, so any repeated call takes the early return
        // above.
        this.dismissed = true;
        // The constructor always assigns the wrapper, so this branch is the usual path; the else
        // branch only covers a null contentView.
        if (this.contentView != null) {
            if (SdkLogger.isDebugEnabled())
                SdkLogger.debug(getTag(), "contentView is not null, run hide anim");
            hideWithAnim(this.contentView);
        } else {
            if (SdkLogger.isDebugEnabled())
                SdkLogger.debug(getTag(), "contentView is null, super dismiss");
            try {
                super.dismiss();
            } catch (Exception e) {
                if (SdkLogger.isDebugEnabled()) {
                    SdkLogger.debug(getTag(), "dismiss() e = " + e);
                }
            }
        }
    }

    public abstract String getTag();

    /**
     * Called once, from the constructor, with the constructor's context; the returned view becomes
     * the wrapper's only child.
     */
    protected abstract View createContentView(Context context);
}
