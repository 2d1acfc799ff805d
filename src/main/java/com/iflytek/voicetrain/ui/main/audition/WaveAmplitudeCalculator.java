/*
 * Computes the current wave radius from the time elapsed since construction, eased by the wave
 * view's interpolator.
 */
package com.iflytek.voicetrain.ui.main.audition;

final class WaveAmplitudeCalculator {

    final WaveView waveView;

    // 开始时间
    long startTime;

    WaveAmplitudeCalculator(WaveView waveView) {
        this.waveView = waveView;
        startTime = System.currentTimeMillis();
    }

    /**
     * 获取半径
     *
     * @return 插值后的半径
     */
    final float getRadius() {
        // 当前进度
        float currProgress = (float) (System.currentTimeMillis() - startTime) * 1.0f / waveView.duration;
        float base = waveView.baseRadius;
        float match = waveView.maxRadius - waveView.baseRadius;
        currProgress = waveView.interpolator.getInterpolation(currProgress);
        // Example: duration 1000, 500 ms elapsed, linear interpolator, base 10 and max 30 give 0.5
        // * 20 + 10 = 20. Progress is not clamped here.
        return currProgress * match + base;
    }
}
