/*
 * Base dismiss rules: both button taps close the dialog unless a subclass overrides them.
 */
package com.iflytek.voicetrain.ui.dialog;

public abstract class DismissPolicy {

    public boolean canCancel() {
        return true;
    }

    public boolean canConfirm() {
        return true;
    }

}
