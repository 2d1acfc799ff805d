/*
 * Click handler for the error page that retries the failed load.
 */
package com.iflytek.voicetrain.ui.browser;

import android.view.View;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;

final class RetryClickListener implements View.OnClickListener {

    final WebErrorView errorView;

    RetryClickListener(WebErrorView errorView) {
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing while the network is down or before any error has recorded which web view
        // failed.
        if (DeviceEnvironment.isNetworkAvailable() && errorView.webView != null) {
            errorView.setVisibility(View.GONE);
            // INVISIBLE keeps the reloading page hidden until the error view sees it finish or
            // become visible.
            errorView.webView.setVisibility(View.INVISIBLE);
            errorView.webView.reload();
            errorView.pendingReveal = true;
        }
    }
}
