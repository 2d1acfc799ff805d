/*
 * Routes navigation, page lifecycle and load errors of a WebViewEx to the listeners registered in
 * its listenerManager. A navigation can be vetoed by the first UrlInterceptor. Otherwise http and
 * file URLs load in the WebView, and any other scheme goes to Android through an ACTION_VIEW
 * intent. onPageStarted records the URL and start time, which onPageFinished reads to log the load
 * time. Each page callback is passed to every PageListener. A load error stops loading and then
 * notifies every ErrorListener. SSL errors cancel the request.
 */
package com.iflytek.voicetrain.ui.browser.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ui.browser.common.listener.ErrorListener;
import com.iflytek.voicetrain.ui.browser.common.listener.PageListener;
import com.iflytek.voicetrain.ui.browser.common.listener.UrlInterceptor;

import java.util.List;

final class ExWebViewClient extends WebViewClient {
    /**
     * The wrapper that owns the listeners and currentUrl; each callback's own WebView parameter
     * shadows this name, so the wrapper is reached as this.webView.
     */
    final WebViewEx webView;
    /**
     * Written by onPageStarted and subtracted in onPageFinished for the load-time log; it stays 0
     * until the first page start.
     */
    private long pageStartTime;

    ExWebViewClient(WebViewEx webViewEx) {
        webView = webViewEx;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        SdkLogger.info("WebViewEx", "shouldOverrideUrlLoading url is " + url);

        // Only the first registered UrlInterceptor is asked. An empty list means no veto. A true
        // answer skips both loading and the intent, so the navigation is dropped.
        List<UrlInterceptor> shouldInterceptList = this.webView.listenerManager.getListeners(UrlInterceptor.class);
        if (shouldInterceptList.isEmpty() || !shouldInterceptList.get(0).shouldIntercept()) {
            if (url.startsWith("http") || url.startsWith("file")) {
                webView.loadUrl(url);
            }
            else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no activity can handle the URI, startActivity throws; the exception is caught
                // and logged, so the navigation just does nothing.
                try {
                    this.webView.getContext().startActivity(intent);
                } catch (Exception e) {
                    SdkLogger.info("WebViewEx", "startActivity error, uriString = " + url, e);
                }
            }
        }
        // Returning true in every branch stops the WebView from loading the URL itself, so loading
        // happens only through the explicit loadUrl above.
        return true;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        SdkLogger.info("WebViewEx", "onLoadResource url is " + url);
        super.onLoadResource(webView, url);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        SdkLogger.info("WebViewEx", "onPageStarted url is " + url + " ,old url is " + this.webView.getUrl());

        // currentUrl is updated before the listeners run, so they already see the new URL.
        this.webView.currentUrl = url;
        pageStartTime = System.currentTimeMillis();
        super.onPageStarted(webView, url, favicon);

        for (PageListener listener : this.webView.listenerManager.getListeners(PageListener.class)) {
            listener.onPageStart();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // For example, a start at 1000 ms and a finish at 1450 ms logs 450.
        SdkLogger.info("WebViewEx", "onPageFinished, " + url + " load time is: " + (System.currentTimeMillis() - pageStartTime));
        super.onPageFinished(webView, url);

        for (PageListener listener : this.webView.listenerManager.getListeners(PageListener.class)) {
            listener.onPageFinish();
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        SdkLogger.debug("WebViewEx", "onPageCommitVisible() url = " + url);
        super.onPageCommitVisible(view, url);

        for (PageListener listener : this.webView.listenerManager.getListeners(PageListener.class)) {
            listener.onPageVisible();
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Loading stops before the ErrorListeners are called, so they receive a view that has
        // already halted.
        this.webView.stopLoading();
        super.onReceivedError(webView, errorCode, description, failingUrl);

        SdkLogger.warn("WebViewEx", "onReceivedError, errorCode is " + errorCode + " ,description is: " + description + " ,failingUrl is " + failingUrl);

        for (ErrorListener listener : this.webView.listenerManager.getListeners(ErrorListener.class)) {
            listener.onError(this.webView);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        SdkLogger.warn("WebViewEx", "onReceivedSslError, url is " + webView.getUrl());
        // cancel() refuses the certificate, so the page is not loaded, and no ErrorListener hears
        // of it.
        sslErrorHandler.cancel();
    }
}
