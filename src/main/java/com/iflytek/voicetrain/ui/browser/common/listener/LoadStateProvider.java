/*
 * Listener type that reports whether a load has failed or has finished.
 */
package com.iflytek.voicetrain.ui.browser.common.listener;

public interface LoadStateProvider extends BaseListener {
    boolean isFailed();

    boolean isLoaded();
}
