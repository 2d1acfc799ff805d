/*
 * Turns a list of DialogItem entries into one row view per entry, in list order, for a caller such
 * as MoreDialog to place in its content area. Each row is a vertical LinearLayout with the
 * selector background. It holds a horizontal line with the icon and the name and, for every row
 * but the last, a thin divider below it.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** Builds the row views shown in the more dialog */
public final class DialogItemViews {

    /**
     * Create item views
     *
     * @param context Context
     * @param items DialogItems
     * @return View集合
     */
    public static List<View> createItemViews(Context context, List<DialogItem> items) {
        // items must be non-null; an empty list skips the loop and returns an empty list.
        int dialogItemSize = items.size();
        List<View> views = new ArrayList<View>();
        LinearLayout itemView[] = new LinearLayout[dialogItemSize];
        for (int i = 0; i < dialogItemSize; ++i) {
            itemView[i] = new LinearLayout(context);
            itemView[i].setOrientation(LinearLayout.VERTICAL);
            // Set background
            itemView[i].setBackgroundResource(R.drawable.selector_common_dialog_item);

            LinearLayout itemContentLayout = new LinearLayout(context);
            itemContentLayout.setOrientation(LinearLayout.HORIZONTAL);

            // Add icon drawable view
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(items.get(i).getItemDrawable());
            // The icon is a square of ToastUtil.dipToPx(context, 25.0) on each side, and its top
            // and bottom margins give the row its vertical spacing.
            LinearLayout.LayoutParams imageParams =
                    new LinearLayout.LayoutParams(
                            ToastUtil.dipToPx(context, 25.0),
                            ToastUtil.dipToPx(context, 25.0)); // Icon size
            imageParams.leftMargin = ToastUtil.dipToPx(context, 15.0); // leftMargin
            imageParams.topMargin = ToastUtil.dipToPx(context, 15.0);
            imageParams.bottomMargin = ToastUtil.dipToPx(context, 15.0);
            itemContentLayout.addView(imageView, imageParams);

            // Add text view
            TextView itemTextView = new TextView(context);
            itemTextView.setText(items.get(i).getItemName());
            // setTextSize with a bare number uses scaled pixels, so the 16 follows the user's font
            // size setting.
            itemTextView.setTextSize(16);
            itemTextView.setTextColor(context.getResources().getColor(R.color.common_dialog_item_color)); // Text view
            // color
            LinearLayout.LayoutParams textLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // In a horizontal LinearLayout this centers the text vertically, lining it up with the
            // icon beside it.
            textLayoutParams.gravity = Gravity.CENTER;
            textLayoutParams.leftMargin = ToastUtil.dipToPx(context, 15.0);
            itemContentLayout.addView(itemTextView, textLayoutParams);

            itemView[i].addView(itemContentLayout);

            // With three items, rows 0 and 1 get a divider and row 2 does not, so no line sits
            // under the last row.
            if (i != dialogItemSize - 1) {
                // Add a divider line
                View view = new View(context);
                view.setBackgroundResource(R.color.bg_lightgray);
                LinearLayout.LayoutParams lineParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                itemView[i].addView(view, lineParams);
            }

            views.add(itemView[i]);
        }

        return views;
    }
}
