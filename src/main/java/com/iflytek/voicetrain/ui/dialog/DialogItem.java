/*
 * Pairs a display name with an icon drawable for one row of the more dialog; DialogItemViews reads
 * both when it builds the row views.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.graphics.drawable.Drawable;

/** More Dialog item */
public final class DialogItem {
    private String itemId; // Item id
    private String itemName; // Item name
    private Drawable itemDrawable;

    public DialogItem(String title, Drawable drawable) {
        itemName = title;
        itemDrawable = drawable;
    }

    /** Get item name */
    public final String getItemName() {
        return itemName;
    }

    public final Drawable getItemDrawable() {
        return itemDrawable;
    }

    @Override
    public final String toString() {
        // Builds a debug string listing the id, the name and the drawable, in that order.
        return "CommonDialogItem{itemId='"
                + itemId
                + '\''
                + ", itemName='"
                + itemName
                + '\''
                + ", itemDrawable="
                + itemDrawable
                + "}";
    }
}
