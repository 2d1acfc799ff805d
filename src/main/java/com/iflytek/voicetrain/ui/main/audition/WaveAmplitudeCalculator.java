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
     * 获取进度
     *
     * @return 插值后的进度
     */
    final float getProgress() {
        // 当前进度
        float currProgress = (float) (System.currentTimeMillis() - startTime) * 1.0f / waveView.duration;
        float base = waveView.baseRadius;
        float match = waveView.maxRadius - waveView.baseRadius;
        currProgress = waveView.interpolator.getInterpolation(currProgress);
        float result = currProgress * match + base;
        return result;
    }
}
