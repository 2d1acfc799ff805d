/*
 * A full-width, bottom-gravity ButtonDialog that lists caller-supplied row views, such as those
 * from DialogItemViews, in its content area. It reports a row tap to a MoreDialogListener. When
 * that area exists at construction, each row is moved into it with a MoreItemClickListener, which
 * calls the listener and then dismiss. dismiss empties the area, so the same rows can go into a
 * new MoreDialog later.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.dialog.base.ButtonDialog;
import com.iflytek.voicetrain.ui.dialog.base.ClickHandler;
import com.iflytek.voicetrain.ui.dialog.base.DialogComponent;
import com.iflytek.voicetrain.ui.dialog.simple.TextDialogComponent;

import java.util.ArrayList;
import java.util.List;

/** More Dialog */
public final class MoreDialog extends ButtonDialog {

    private LinearLayout contentLayout;
    private List<View> items = new ArrayList<View>();
    MoreDialogListener listener;
    private boolean loaded = false;

    public MoreDialog(Context context, List<View> items) {
        super(context);
        Window win = this.getWindow();
        win.setWindowAnimations(R.style.MoreDialog);
        this.setCanceledOnTouchOutside(true);
        this.items = items;
        // Rows are added only if onTopViewAdded has already set contentLayout by this point; a
        // null list adds nothing.
        if (this.items != null && contentLayout != null) {
            contentLayout.removeAllViews();
            // Add View
            for (int i = 0; i < this.items.size(); i++) {
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Android refuses to add a view that already has a parent, so a row still held by
                // an earlier layout is detached first. removeAllViews also drops any other views
                // in that old parent.
                ViewGroup parent = (ViewGroup) this.items.get(i).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                contentLayout.addView(this.items.get(i), params);
                this.items.get(i).setOnClickListener(new MoreItemClickListener(this));
            }
        }
    }

    @Override
    protected final void beforeContentViewBind(Context context) {
        super.beforeContentViewBind(context);
    }

    @Override
    protected final DialogComponent createBottomComponent(Context context, ClickHandler clickHandler) {
        return new TextDialogComponent(context, clickHandler);
    }

    /**
     * Arrange the layout
     */
    @Override
    protected final void onLayoutReady(View view) {
        super.onLayoutReady(view);
        view.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }

    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Inflate View
     */
    @Override
    protected final View createTopView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        return inflater.inflate(R.layout.dialog_more, null);
    }

    @Override
    protected final void onTopViewAdded(View view) {
        super.onTopViewAdded(view);
        // contentLayout is looked up inside the inflated dialog_more view and receives the rows
        // added in the constructor.
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_more_content);
    }

    @Override
    protected final void onConfirm(View view) {
        super.onConfirm(view);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // The null check covers a dismiss when contentLayout was never set.
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }

    /**
     * Must be set before any row is tapped, because MoreItemClickListener calls it without a null
     * check.
     */
    public final void setListener(MoreDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final String getTag() {
        return "CommonMoreDialog";
    }
}
