/*
 * Download listener for WebViewEx that, unless a plugin claims the download, hands the URL to
 * another app through an ACTION_VIEW intent.
 */
package com.iflytek.voicetrain.ui.browser.common;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ui.browser.common.listener.Interceptor;

import java.util.List;

public final class DownloadHandler implements DownloadListener {

    final WebViewEx webView;

    public DownloadHandler(WebViewEx webView) {
        this.webView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype, long contentLength) {
        SdkLogger.info(TAG, "onDownloadStart url is " + url + " "
                + ",mimetype is " + mimetype
                + " ,contentLength is " + contentLength);
        final List<Interceptor> interceptors = webView.config.getPlugins(Interceptor.class);
        // Only the first Interceptor plugin is asked; when there is none, or it returns false, the
        // URL is opened externally.
        if (interceptors.isEmpty() || !interceptors.get(0).intercept()) {
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting the intent can fail, for instance when no app handles the URL; the error is
            // logged and the download is dropped.
            try {
                webView.getContext().startActivity(intent);
            } catch (Exception e) {
                SdkLogger.info(TAG, "startActivity error", e);
            }
        }
    }

    private static final String TAG = "WebViewEx";
}
