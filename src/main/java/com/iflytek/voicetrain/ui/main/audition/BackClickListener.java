/*
 * Title-bar back button: it finishes the editor directly unless confirmDiscardChanges has shown
 * the exit dialog, which then decides.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ArticleEditActivity activity;

    BackClickListener(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.confirmDiscardChanges()) {
            this.activity.finish();
        }
    }
}
