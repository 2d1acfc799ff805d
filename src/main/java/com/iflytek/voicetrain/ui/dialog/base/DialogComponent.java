/*
 * Bottom part of a dialog: it builds its view once in the constructor, exposes setters for the
 * title and action text, and holds the click handler that its buttons report to.
 */
package com.iflytek.voicetrain.ui.dialog.base;

import android.content.Context;
import android.view.View;

public abstract class DialogComponent {
    protected Context context;
    protected View view;
    public ClickHandler listener;

    public DialogComponent(Context context, ClickHandler clickHandler) {
        this.context = context;
        this.listener = clickHandler;
        this.view = createView(context);
    }

    protected abstract View createView(Context context);

    public abstract void setTitle(String title);

    public abstract void setActionText(String text);

    public final View getView() {
        return this.view;
    }
}
