package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.b.a.a_2;

/**
 * Stand-in for the page indicator library (not served by any registry): a frame that shows one
 * navigator, the page dots, and tells it the selected page.
 */
public class MagicIndicator extends FrameLayout {
    private a_2 navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(a_2 navigator) {
        this.navigator = navigator;
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void onPageSelected(int position) {
        if (navigator != null) {
            navigator.select(position);
        }
    }
}
