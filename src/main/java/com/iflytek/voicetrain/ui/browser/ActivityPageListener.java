/*
 * Page listener plugin that shows the browser screen's close button once a finished page has left
 * back history in the web view.
 */
package com.iflytek.voicetrain.ui.browser;

import android.view.View;

import com.iflytek.voicetrain.ui.browser.common.listener.PageListener;

final class ActivityPageListener implements PageListener {

    final BrowserActivity activity;

    ActivityPageListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStart() {
        // no-op
    }

    @Override
    public final void onPageFinish() {
        // The button is never hidden again here, so it stays visible for the rest of the session.
        if (activity.webView.canGoBack()) {
            activity.closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageVisible() {
        // no-op
    }
}
