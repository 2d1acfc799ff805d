/*
 * Draws expanding ripple circles around a centre point. start sets running and calls waveRunner (a
 * WaveRefreshTask) once. stop clears running, drops all waves, removes pending callbacks and
 * redraws empty. addWave appends a WaveAmplitudeCalculator only when at least interval ms have
 * passed since the previous one. onDraw draws each live wave as a centred circle whose alpha falls
 * as its radius grows from baseRadius toward maxRadius, removes waves older than duration, and
 * redraws every 10 ms while any remain.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 播放按钮外层的水波效果
 *
 */
public class WaveView extends View {
    private Paint paint;

    boolean running;

    Runnable waveRunner;

    /**
     * Set in onSizeChanged from the smaller side: a 200x160 view with scale 0.92 gives 160 * 0.92
     * / 2 = 73.6.
     */
    float maxRadius;

    float baseRadius;

    Interpolator interpolator;

    long lastWaveTime;

    /**
     * Lifetime of one wave in milliseconds; onDraw removes a wave once it is older than this.
     */
    long duration;

    int interval;

    private float radiusScale;

    List<WaveAmplitudeCalculator> waves;

    private boolean sizeLocked;

    public WaveView(Context context) {
        super(context);
        this.waveRunner = new WaveRefreshTask(this);
        this.duration = 2000L;
        this.interval = 500;
        this.radiusScale = 0.85F;
        this.interpolator = new LinearInterpolator();
        this.waves = new ArrayList<>();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.waveRunner = new WaveRefreshTask(this);
        this.duration = 2000L;
        this.interval = 500;
        this.radiusScale = 0.85F;
        this.interpolator = new LinearInterpolator();
        this.waves = new ArrayList<>();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 距上一个水波超过间隔时，添加新的水波
     */
    void addWave() {
        long currentTimeMillis = System.currentTimeMillis();
        // lastWaveTime starts at 0, so the first call always adds a wave; later calls within
        // interval ms are ignored.
        if (currentTimeMillis - this.lastWaveTime >= this.interval) {
            WaveAmplitudeCalculator wave = new WaveAmplitudeCalculator(this);
            this.waves.add(wave);
            invalidate();
            this.lastWaveTime = currentTimeMillis;
        }
    }

    public final void setPaintStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }

    @Override
    protected void onSizeChanged(int w, int h, int pw, int ph) {
        if (!this.sizeLocked) {
            this.maxRadius = (Math.min(w, h) * this.radiusScale / 2.0F);
        }
    }

    public final void setRadiusScale() {
        // Replaces the default 0.85. It only affects maxRadius if called before onSizeChanged
        // runs, as VoiceCardView does in its constructor.
        this.radiusScale = 0.92F;
    }

    public final void setPaintWhite() {
        this.paint.setColor(Color.WHITE);
    }

    public final void start() {
        // Calling start again while running does nothing, so waveRunner is never started twice.
        if (!this.running) {
            this.running = true;
            // Runs the task immediately on the calling thread rather than posting it.
            this.waveRunner.run();
        }
    }

    public final void stop() {
        this.running = false;
        this.waves.clear();
        // Cancels any waveRunner still posted to this view, so no new waves are added after stop.
        removeCallbacks(this.waveRunner);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<WaveAmplitudeCalculator> iterator = this.waves.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // While waves remain, the view redraws every 10 ms; once the list is empty,
                // redrawing stops until a new wave calls invalidate.
                if (this.waves.size() > 0)
                    postInvalidateDelayed(10L);
                return;
            }
            WaveAmplitudeCalculator calculator = iterator.next();
            float radius = calculator.getRadius();
            if (System.currentTimeMillis() - calculator.startTime < duration) {
                // Fraction of the growth so far, e.g. base 100, max 200, radius 150 gives 0.5; the
                // linear interpolator then gives alpha 255 - 127.5, cast to 127.
                float fraction = (calculator.getRadius() - calculator.waveView.baseRadius)
                        / (calculator.waveView.maxRadius - calculator.waveView.baseRadius);
                this.paint.setAlpha((int) (255.0F - 255.0F
                        * calculator.waveView.interpolator.getInterpolation(fraction)));
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, this.paint);
                continue;
            }
            // Expired waves are removed through the iterator, which is safe while iterating over
            // the list.
            iterator.remove();
        }
    }

    public final void setBaseRadius(float radius) {
        this.baseRadius = radius;
    }

    public final void setInterval() {
        // Replaces the default 500 ms gap between new waves with 800 ms.
        this.interval = 800;
    }

}
