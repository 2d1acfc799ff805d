/*
 * Listener type that receives a page title string.
 */
package com.iflytek.voicetrain.ui.browser.common.listener;

public interface TitleListener extends BaseListener {
    void onTitle(String title);
}
