/*
 * Listener type that answers a yes-or-no intercept decision.
 */
package com.iflytek.voicetrain.ui.browser.common.listener;

public interface Interceptor extends BaseListener {
    boolean intercept();
}
