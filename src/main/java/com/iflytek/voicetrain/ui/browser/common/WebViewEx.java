package com.iflytek.voicetrain.ui.browser.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.iflytek.voicetrain.ui.browser.common.component.ComponentsManager;

/**
 * WebView that hands page, progress, title, error and download callbacks to the plugins of its
 * {@link WebViewConfig}, and answers "iflytek:" prompts through {@link ComponentsManager}.
 */
public class WebViewEx extends WebView {

    WebViewConfig config;
    /**
     * The same plugin list as {@link #config}; ExWebViewClient reads its listeners here.
     */
    WebViewConfig listenerManager;
    String currentUrl;
    private ComponentsManager componentsManager;

    public WebViewEx(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new ExWebViewClient(this));
        setWebChromeClient(new BrowserChromeClient(this));
        setDownloadListener(new DownloadHandler(this));
        componentsManager = new ComponentsManager(context, this);
        // Default config without plugins until a builder applies another one
        new WebViewConfigBuilder().applyTo(this);
    }

    /**
     * Both fields always point at the same config. A null config clears both.
     */
    public final void setConfig(WebViewConfig config) {
        this.config = config;
        this.listenerManager = config;
    }

    /**
     * Runs the named component for a js prompt and returns its json reply.
     */
    public final String handleJsCall(String name, String param, String defaultValue) {
        // The reply comes from the component; defaultValue is handed to it unchanged.
        return componentsManager.execute(name, param, defaultValue);
    }

    /**
     * Components are released before the page stops and the view is destroyed. After destroy the
     * view must not be used again.
     */
    public final void release() {
        componentsManager.release();
        stopLoading();
        destroy();
    }
}
