/*
 * ExWebViewClient asks the first registered instance; a true answer drops that navigation.
 */
package com.iflytek.voicetrain.ui.browser.common.listener;

public interface UrlInterceptor extends BaseListener {
    boolean shouldIntercept();
}
