/*
 * Builds a LinearLayout whose measured size is capped by the optional max_width and max_height
 * attributes. When an attribute is absent, its cap is Integer.MAX_VALUE, so that side is never
 * clamped.
 */
package com.iflytek.voicetrain.ui.versioncheck;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.iflytek.voicetrain.R;

public class RangeLinearLayout extends LinearLayout {

    private int maxHeight;

    private int maxWidth;

    public RangeLinearLayout(Context context) {
        this(context, null);
    }

    public RangeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RangeLinearLayout);
        // getDimension gives pixels as a float and the cast truncates, so a value of 200.7 px
        // becomes 200.
        maxHeight = (int) array.getDimension(R.styleable.RangeLinearLayout_max_height, Integer.MAX_VALUE);
        maxWidth = (int) array.getDimension(R.styleable.RangeLinearLayout_max_width, Integer.MAX_VALUE);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured first, then measured again within the clamped size, so they
        // fit the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int expectHeight = getMeasuredHeight();
        expectHeight = expectHeight > maxHeight ? maxHeight : expectHeight;

        int expectWidth = getMeasuredWidth();
        expectWidth = expectWidth > maxWidth ? maxWidth : expectWidth;

        // Both specs are EXACTLY, so a size under the cap is kept as first measured. For example,
        // a measured height of 500 with max_height 300 gives 300, while 250 stays 250.
        super.onMeasure(MeasureSpec.makeMeasureSpec(expectWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Only read in onMeasure, so the new cap applies from the next measure pass; this setter does
     * not request one.
     */
    public final void setMaxWidth(int max) {
        this.maxWidth = max;
    }
}
