package com.iflytek.voicetrain.ui.dialog.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.voicetrain.R;

/**
 * Dialog built from optional top, middle and bottom parts, routing bottom clicks by view id.
 */
public abstract class ButtonDialog extends ContextDialog implements ClickHandler {
    private DialogComponent contentComponent;
    private View.OnClickListener cancelListener;
    private View.OnClickListener extraListener;
    private View.OnClickListener confirmListener;

    public ButtonDialog(Context paramContext) {
        super(paramContext);
    }

    /**
     * Final so the top, middle, bottom order is fixed; null parts are skipped.
     */
    protected final View createContentView(Context paramContext) {
        LinearLayout localLinearLayout = new LinearLayout(paramContext);
        localLinearLayout.setOrientation(LinearLayout.VERTICAL);
        View localView1 = createTopView(paramContext);
        if (localView1 != null) {
            localLinearLayout.addView(localView1);
            onTopViewAdded(localView1);
        }
        View localView2 = createMiddleView(paramContext);
        if (localView2 != null) {
            localLinearLayout.addView(localView2);
        }
        // Stored for the button setters; if null they only change the listeners.
        this.contentComponent = createBottomComponent(paramContext, this);
        if ((this.contentComponent != null) && (this.contentComponent.getView() != null)) {
            localLinearLayout.addView(this.contentComponent.getView());
        }
        onLayoutReady(localLinearLayout);
        return localLinearLayout;
    }

    protected void onLayoutReady(View paramView) {
    }

    protected void onTopViewAdded(View paramView) {
    }

    protected abstract View createTopView(Context paramContext);

    protected View createMiddleView(Context paramContext) {
        return null;
    }

    protected DialogComponent createBottomComponent(Context paramContext, ClickHandler paramClickHandler) {
        return null;
    }

    /**
     * With no confirm listener, confirming just dismisses.
     */
    protected void onConfirm(View paramView) {
        if (this.confirmListener != null) {
            this.confirmListener.onClick(paramView);
        } else {
            dismiss();
        }
    }

    /**
     * Ids not listed are ignored; every handled id falls back to dismiss when no listener is set.
     */
    public final void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.text_handle_dialog_action:
                onConfirm(paramView);
                return;
            case R.id.neutral_btn:
                if (this.cancelListener != null) {
                    this.cancelListener.onClick(paramView);
                } else {
                    dismiss();
                }
                return;
            // The title view acts as the extra button, so setExtraButton controls its listener.
            case R.id.text_handle_dialog_title:
                if (this.extraListener != null) {
                    this.extraListener.onClick(paramView);
                } else
                    dismiss();
                return;
        }
    }


    public final void setExtraButton(String paramString, View.OnClickListener paramOnClickListener) {
        if (this.contentComponent != null)
            this.contentComponent.setTitle(paramString);
        this.extraListener = paramOnClickListener;
    }


    /**
     * Clears any confirm listener, so confirming afterwards always dismisses.
     */
    public final void setPrimaryButton(String paramString) {
        if (this.contentComponent != null)
            this.contentComponent.setActionText(paramString);
        this.confirmListener = null;
    }
}
