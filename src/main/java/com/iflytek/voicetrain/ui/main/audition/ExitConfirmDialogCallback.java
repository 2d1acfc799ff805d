/*
 * Dismiss policy for the unsaved-edit dialog: confirm finishes the editor without saving and then
 * returns the base policy's result, while cancel keeps the editor open.
 */
package com.iflytek.voicetrain.ui.main.audition;

import com.iflytek.voicetrain.ui.dialog.DismissPolicy;

final class ExitConfirmDialogCallback extends DismissPolicy {
    final ArticleEditActivity activity;

    ExitConfirmDialogCallback(ArticleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean canConfirm() {
        // 退出界面
        this.activity.finish();
        return super.canConfirm();
    }

    @Override
    public final boolean canCancel() {
        return super.canCancel();
    }
}
