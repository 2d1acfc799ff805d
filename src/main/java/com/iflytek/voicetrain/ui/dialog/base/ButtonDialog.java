/*
 * Dialog laid out as a vertical stack of an optional top view, an optional middle view and an
 * optional bottom DialogComponent, each supplied by a subclass hook. The dialog passes itself to
 * the bottom component as its ClickHandler, so the component's buttons report back to onClick.
 * onClick routes each click by view id to the confirm, neutral or extra listener and calls
 * dismiss() when that listener is null.
 */
package com.iflytek.voicetrain.ui.dialog.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.voicetrain.R;

public abstract class ButtonDialog extends ContextDialog implements ClickHandler {
    /**
     * Assigned during the superclass constructor through createContentView; it keeps that value
     * only because this field has no initializer, so adding one would reset it to null.
     */
    private DialogComponent contentComponent;
    private View.OnClickListener cancelListener;
    private View.OnClickListener extraListener;
    private View.OnClickListener confirmListener;

    public ButtonDialog(Context context) {
        super(context);
    }

    protected final View createContentView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        View topView = createTopView(context);
        if (topView != null) {
            layout.addView(topView);
            onTopViewAdded(topView);
        }
        View middleView = createMiddleView(context);
        if (middleView != null) {
            layout.addView(middleView);
        }
        this.contentComponent = createBottomComponent(context, this);
        if ((this.contentComponent != null) && (this.contentComponent.getView() != null)) {
            layout.addView(this.contentComponent.getView());
        }
        // Runs after all parts have been added, so overrides see the complete layout.
        onLayoutReady(layout);
        return layout;
    }

    protected void onLayoutReady(View view) {
    }

    protected void onTopViewAdded(View view) {
    }

    protected abstract View createTopView(Context context);

    protected View createMiddleView(Context context) {
        return null;
    }

    protected DialogComponent createBottomComponent(Context context, ClickHandler clickHandler) {
        return null;
    }

    protected void onConfirm(View view) {
        if (this.confirmListener != null) {
            this.confirmListener.onClick(view);
        } else {
            dismiss();
        }
    }

    /**
     * Ids not listed here are ignored; each handled id first tries its listener and otherwise
     * closes the dialog.
     */
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_handle_dialog_action:
                onConfirm(view);
                return;
            case R.id.neutral_btn:
                if (this.cancelListener != null) {
                    this.cancelListener.onClick(view);
                } else {
                    dismiss();
                }
                return;
            case R.id.text_handle_dialog_title:
                if (this.extraListener != null) {
                    this.extraListener.onClick(view);
                } else
                    dismiss();
                return;
        }
    }


    /**
     * With no bottom component only the listener is stored; in TextDialogComponent, setTitle also
     * makes the title view and divider visible.
     */
    public final void setExtraButton(String title, View.OnClickListener listener) {
        if (this.contentComponent != null)
            this.contentComponent.setTitle(title);
        this.extraListener = listener;
    }


    /**
     * Clearing confirmListener means a later confirm click dismisses the dialog unless onConfirm
     * is overridden.
     */
    public final void setPrimaryButton(String text) {
        if (this.contentComponent != null)
            this.contentComponent.setActionText(text);
        this.confirmListener = null;
    }
}
