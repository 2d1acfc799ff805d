/*
 * Scales each page's background view by its distance from center, from 1 at the center down to
 * 14/15 one page away.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.voicetrain.R;

/**
 * 视图页卡缩放显示
 */
public final class ScalePageTransformer implements ViewPager.PageTransformer {
    /**
     * Equals 1 - 1/15, the scale the formulas reach at positions -1 and 1, so pages farther out
     * keep that size without a jump.
     */
    private static float MIN_SCALE = 0.93333334F;

    @Override
    public void transformPage(View view, float position) {
        View myView = view.findViewById(R.id.v_bg);
        if (position < -1F) {
            // 超出左侧范围，使用最小缩放
        } else if (position <= 0.0F) {
            // Example: position -0.5 gives 1 - 0.5/15, about 0.967.
            myView.setScaleX(1.0F + position / 15F);
            myView.setScaleY(1.0F + position / 15F);
            return;
        } else if (position <= 1.0F) {
            myView.setScaleX(1.0F - position / 15F);
            myView.setScaleY(1.0F - position / 15F);
            return;
        }

        myView.setScaleX(MIN_SCALE);
        myView.setScaleY(MIN_SCALE);
    }
}
