package com.iflytek.voicetrain.ui.browser.common.listener;

/**
 * Receives the page load progress, from 0 to 100.
 */
public interface ProgressListener extends BaseListener {
    void onProgress(int progress);
}
