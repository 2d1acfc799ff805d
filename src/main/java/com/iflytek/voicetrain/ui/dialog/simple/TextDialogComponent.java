/*
 * Bottom bar inflated from dialog_text_handle, with a title and an action text that both forward
 * clicks to the component's ClickHandler; ButtonDialog dispatches those clicks by these view ids.
 */
package com.iflytek.voicetrain.ui.dialog.simple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.dialog.base.ClickHandler;
import com.iflytek.voicetrain.ui.dialog.base.DialogComponent;

public final class TextDialogComponent extends DialogComponent {
    private TextView titleView;
    private TextView actionView;
    private View divider;

    public TextDialogComponent(Context context, ClickHandler clickHandler) {
        super(context, clickHandler);
    }

    /**
     * Runs from the DialogComponent constructor, before this class's constructor body; the three
     * view fields keep their values because they have no initializers.
     */
    protected final View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_text_handle, null);
        this.titleView = ((TextView) view.findViewById(R.id.text_handle_dialog_title));
        this.actionView = ((TextView) view.findViewById(R.id.text_handle_dialog_action));
        this.divider = view.findViewById(R.id.dialog_divider);
        this.actionView.setOnClickListener(new ConfirmClickForwarder(this));
        this.titleView.setOnClickListener(new TitleClickForwarder(this));
        return view;
    }

    /**
     * Makes the title and its divider visible; until a title is set, they stay in whatever state
     * the layout gives them.
     */
    public final void setTitle(String title) {
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(title);
        this.divider.setVisibility(View.VISIBLE);
    }

    public final void setActionText(String text) {
        this.actionView.setText(text);
    }
}
