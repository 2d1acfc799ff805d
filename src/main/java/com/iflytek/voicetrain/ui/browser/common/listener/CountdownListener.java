package com.iflytek.voicetrain.ui.browser.common.listener;

/**
 * Receives the remaining countdown, in seconds.
 */
public interface CountdownListener extends BaseListener {
    void onCountdown(int second);
}
