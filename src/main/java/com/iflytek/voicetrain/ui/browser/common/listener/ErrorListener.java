/*
 * Notified with the wrapper by ExWebViewClient after a load error has stopped loading.
 */
package com.iflytek.voicetrain.ui.browser.common.listener;

import com.iflytek.voicetrain.ui.browser.common.WebViewEx;

public interface ErrorListener extends BaseListener {
    public void onError(WebViewEx webView);
}
