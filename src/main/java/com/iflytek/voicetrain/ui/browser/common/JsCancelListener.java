/*
 * Dialog button handler that cancels the pending JavaScript result, so the page sees the dialog as
 * dismissed; BrowserChromeClient attaches it as the alert's negative button.
 */
package com.iflytek.voicetrain.ui.browser.common;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsCancelListener(BrowserChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
