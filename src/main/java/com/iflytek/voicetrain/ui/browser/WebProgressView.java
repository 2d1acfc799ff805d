/*
 * Thin progress bar whose filled width follows web-page load progress. onProgress clamps the value
 * to 0..100 and animates currentProgress toward it with a ValueAnimator. Each animation frame
 * stores the value, toggles visibility and redraws. The bar hides itself when the animation
 * reaches 100 and shows itself again for any other value.
 */
package com.iflytek.voicetrain.ui.browser;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.browser.common.listener.ProgressListener;

public class WebProgressView extends View implements ValueAnimator.AnimatorUpdateListener,
        ProgressListener {

    /**
     * Value currently drawn, 0 to 100, updated by animation frames.
     */
    private int currentProgress;
    /**
     * Last value passed to onProgress, after clamping.
     */
    private int targetProgress;
    private ValueAnimator animator = new ValueAnimator();
    private Drawable progressDrawable = new ColorDrawable();

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(this);
        final int color = getResources().getColor(R.color.light_sky_blue);
        if (progressDrawable instanceof ColorDrawable) {
            ((ColorDrawable) progressDrawable).setColor(color);
            invalidate();
        }
    }

    @Override
    public final void onProgress(int progress) {
        SdkLogger.debug("WebProgressView", "setProgress() progress = " + progress);
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        this.targetProgress = progress;
        // A target below the current value means a new load has started, so the bar restarts from
        // zero: current 80 with new progress 10 animates from 0 to 10.
        if (currentProgress < targetProgress) {
            animateToProgress();
        } else if (currentProgress > targetProgress) {
            currentProgress = 0;
            animateToProgress();
        } else if (animator.isRunning()) {
            animator.cancel();
        }
    }

    private void animateToProgress() {
        // Any run in progress is stopped so the new run starts from the value currently drawn.
        if (animator.isRunning()) {
            animator.cancel();
        }
        animator.setIntValues(currentProgress, targetProgress);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressDrawable == null) {
            return;
        }
        // Width scales with progress: a 1080-pixel view at 50 fills 540 pixels.
        int drawWidth = Math.round(getWidth() * ((float) currentProgress / 100));
        progressDrawable.setBounds(0, 0, drawWidth, getBottom());
        progressDrawable.draw(canvas);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        currentProgress = (Integer) animation.getAnimatedValue();
        // Reaching 100 hides the bar, and every other value shows it again.
        if (currentProgress == 100) {
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        } else {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
        invalidate();
    }
}
