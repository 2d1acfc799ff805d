/*
 * Fallback policy for builders with no policy set; it keeps the base class's allow-both rules.
 */
package com.iflytek.voicetrain.ui.dialog;

final class DefaultDismissPolicy extends DismissPolicy {
    final CommonDialogBuilder builder;

    DefaultDismissPolicy(CommonDialogBuilder builder) {
        this.builder = builder;
    }
}
