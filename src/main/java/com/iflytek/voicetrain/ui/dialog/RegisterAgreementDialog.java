/*
 * A ButtonDialog that shows the registration agreement as an HTML page bundled with the app in a
 * WebViewEx. A line layout separates the page from a text button bar.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.browser.common.WebViewEx;
import com.iflytek.voicetrain.ui.dialog.base.ButtonDialog;
import com.iflytek.voicetrain.ui.dialog.base.ClickHandler;
import com.iflytek.voicetrain.ui.dialog.base.DialogComponent;
import com.iflytek.voicetrain.ui.dialog.simple.TextDialogComponent;

/** Registered user agreement dialog */
public final class RegisterAgreementDialog extends ButtonDialog {

    private WebViewEx webView;

    public RegisterAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected final View createTopView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_register_agreement, null);
    }

    @Override
    protected final void onTopViewAdded(View view) {
        // The page starts loading as soon as the top view is attached, and it comes from the app's
        // asset folder rather than the network.
        webView = (WebViewEx) view.findViewById(R.id.register_agreement_webview);
        webView.loadUrl("file:///android_asset/web/register_agreement.html");
    }

    @Override
    protected final View createMiddleView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_line, null);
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
        // Color.parseColor reads the #RRGGBB form, so the panel background becomes opaque white.
        view.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /** Same as setPrimaryButton */
    public final void setButtonText(String text) {
        setPrimaryButton(text);
    }

    @Override
    public final String getTag() {
        // Returns a fixed tag for this dialog type.
        return "RegisterAgreementDialog";
    }
}
