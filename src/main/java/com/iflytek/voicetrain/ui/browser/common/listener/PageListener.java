/*
 * Receives ExWebViewClient's page start, page finish and first-visible notifications.
 */
package com.iflytek.voicetrain.ui.browser.common.listener;

public interface PageListener extends BaseListener {
    void onPageStart();

    void onPageFinish();

    void onPageVisible();
}
