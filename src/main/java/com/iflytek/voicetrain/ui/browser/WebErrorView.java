/*
 * Error page overlay that starts hidden and swaps places with the web view when a load fails.
 * onError hides the web view, shows this view and remembers which web view failed. A click then
 * runs RetryClickListener, which reloads and sets pendingReveal. The next page-finish or
 * page-visible callback, whichever comes first, clears the flag and shows the web view again.
 */
package com.iflytek.voicetrain.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.browser.common.WebViewEx;
import com.iflytek.voicetrain.ui.browser.common.listener.ErrorListener;
import com.iflytek.voicetrain.ui.browser.common.listener.PageListener;

public class WebErrorView extends FrameLayout
        implements ErrorListener, PageListener {

    /**
     * Set only by onError, so it stays null until the first failure.
     */
    WebViewEx webView;
    /**
     * True between a retry and the first page callback that reveals the web view.
     */
    boolean pendingReveal;

    public WebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_browser_error, this);

        setVisibility(GONE);
        // 点击错误页时重新加载
        setOnClickListener(new RetryClickListener(this));

    }

    @Override
    public final void onError(WebViewEx webView) {
        SdkLogger.debug("WebErrorView", "onReceivedError() ");
        webView.setVisibility(GONE);
        setVisibility(VISIBLE);
        this.webView = webView;
        // A new failure cancels any reveal still pending from an earlier retry.
        pendingReveal = false;
    }

    @Override
    public final void onPageStart() {
        SdkLogger.debug("WebErrorView", "onPageStarted() ");
    }

    @Override
    public final void onPageFinish() {
        if (pendingReveal) {
            pendingReveal = false;
            webView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void onPageVisible() {
        SdkLogger.debug("WebErrorView", "onPageCommitVisible() ");
        if (pendingReveal) {
            pendingReveal = false;
            webView.setVisibility(VISIBLE);
        }
    }
}
