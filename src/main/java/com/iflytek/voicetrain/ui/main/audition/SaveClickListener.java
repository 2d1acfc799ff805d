/*
 * Title-bar save action; it forwards the click to saveArticle, which validates, stores and closes
 * the page.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;

    SaveClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.saveArticle();
    }
}
