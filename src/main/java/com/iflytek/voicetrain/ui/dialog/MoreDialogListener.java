package com.iflytek.voicetrain.ui.dialog;

/** Notified when an item of the more dialog is clicked */
public interface MoreDialogListener {
    /**
     * Gives no item index or view, so the listener cannot tell which row was tapped.
     */
    void onItemSelected();
}
