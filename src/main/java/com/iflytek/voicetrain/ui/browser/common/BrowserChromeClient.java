/*
 * Chrome client for WebViewEx that forwards page events to the plugins in the web view's config
 * and handles JavaScript dialogs. Progress and title changes go to every ProgressListener and
 * TitleListener, in plugin order. An alert becomes a native dialog unless the window is gone or
 * the first LoadStateProvider reports loaded. A prompt whose message starts with the config prefix
 * is treated as a bridge call and answered by handleJsCall. Geolocation is refused and storage
 * quotas are raised.
 */
package com.iflytek.voicetrain.ui.browser.common;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ui.browser.common.listener.ProgressListener;
import com.iflytek.voicetrain.ui.browser.common.listener.LoadStateProvider;
import com.iflytek.voicetrain.ui.browser.common.listener.TitleListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class BrowserChromeClient extends WebChromeClient {

    final WebViewEx webView;

    BrowserChromeClient(WebViewEx webView) {
        this.webView = webView;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        final String url = view.getUrl();
        SdkLogger.info(TAG, "onProgressChanged, newProgress is " + newProgress + ", url is " + url);
        // getPlugins builds a fresh filtered list on each call, so with no such plugin the loop
        // simply does nothing.
        final List<ProgressListener> listeners = webView.config.getPlugins(ProgressListener.class);
        for (ProgressListener l : listeners) {
            l.onProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        SdkLogger.info(TAG, "onReceivedTitle, title is " + title);
        final List<TitleListener> listeners = webView.config.getPlugins(TitleListener.class);
        for (TitleListener l : listeners) {
            l.onTitle(title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        SdkLogger.info(TAG, "onJsAlert, url is " + url + ", message is " + message);
        // 窗口未附着时不弹框
        if (webView.getWindowToken() == null
                || !webView.getWindowToken().isBinderAlive()) {
            SdkLogger.warn(TAG, "onJsAlert begin, but windowToken is not valid, so return");
            return false;
        }

        // 插件可接管提示框
        final List<LoadStateProvider> states = webView.config.getPlugins(LoadStateProvider.class);
        // Only the first LoadStateProvider is consulted; when it reports loaded, the alert counts
        // as handled and no dialog is shown.
        if (!states.isEmpty() && states.get(0).isLoaded()) {
            return true;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        try {
            // A message shaped as a JSON array supplies the title and then the content, e.g.
            // ["Notice","Saved"] gives title Notice and message Saved; any other message is shown
            // whole under the title Alert.
            final JSONArray jsonArray = new JSONArray(message);
            final String title = jsonArray.getString(0);
            final String content = jsonArray.getString(1);
            builder.setTitle(title).setMessage(content);
        } catch (JSONException e) {
            SdkLogger.warn(TAG, "onJsAlert error, so show a default dialog");
            builder.setMessage(message).setTitle("Alert");
        }

        // Non-cancelable, so the dialog closes only through a button, and each button resolves the
        // JsResult the page is waiting on.
        builder.setCancelable(false)
                .setPositiveButton(android.R.string.ok, new JsConfirmListener(this, result))
                .setNegativeButton(android.R.string.cancel, new JsCancelListener(this, result))
                .create().show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                    JsPromptResult result) {
        SdkLogger.info(TAG, "web request begin, message is " + message
                + ", defaultValue is " + defaultValue);
        // 插件可接管prompt
        final List<LoadStateProvider> states = webView.config.getPlugins(LoadStateProvider.class);
        // When the first LoadStateProvider reports failed, the prompt counts as handled and no
        // bridge call is made.
        if (!states.isEmpty() && states.get(0).isFailed()) {
            return true;
        }

        if (message.startsWith(webView.config.getPrefix())) {
            try {
                // Eight characters are cut, the length of the builder's default prefix; the rest
                // must be a JSON array of name then parameter, e.g. ["getInfo","{}"] calls
                // handleJsCall with getInfo and {}.
                final JSONArray jsonArray = new JSONArray(message.substring(8));
                final String name = jsonArray.getString(0);
                final String param = jsonArray.getString(1);
                final String reply = webView.handleJsCall(name, param, defaultValue);
                SdkLogger.info(TAG, "web request end, result is " + reply);
                result.confirm(reply);
            } catch (JSONException e) {
                // A malformed bridge message still answers the page, with a fixed error string, so
                // the script's prompt call returns.
                result.confirm("{ code: 'Error', message: 'Error' }");
                SdkLogger.warn(TAG, "onJsPrompt error", e);
            }
            return true;
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
                                                         GeolocationPermissions.Callback callback) {
        // Every geolocation request is denied, and retain is false, so the denial is not
        // remembered for the origin.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                               WebStorage.QuotaUpdater quotaUpdater) {
        // The new quota is twice the size required, e.g. 5 MB required grants 10 MB.
        quotaUpdater.updateQuota(requiredStorage * 2);
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                              long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Doubles the estimated database size: an estimate of 1 MB grants 2 MB.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    private static final String TAG = "WebViewEx";
}
