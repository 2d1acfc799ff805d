/*
 * Title listener plugin that puts the page's own title into the title bar only when the activity
 * was started without a title of its own.
 */
package com.iflytek.voicetrain.ui.browser;

import android.text.TextUtils;

import com.iflytek.voicetrain.ui.browser.common.listener.TitleListener;

final class ActivityTitleListener implements TitleListener {

    final BrowserActivity activity;

    ActivityTitleListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTitle(String title) {
        if (TextUtils.isEmpty(activity.title)) {
            activity.titleView.setText(title);
        }
    }
}
