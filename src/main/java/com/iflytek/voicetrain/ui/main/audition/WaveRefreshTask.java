/*
 * Adds one wave per run and reposts waveView.waveRunner after interval ms while running is true;
 * clearing running ends the loop.
 */
package com.iflytek.voicetrain.ui.main.audition;

final class WaveRefreshTask implements Runnable {

    final WaveView waveView;

    WaveRefreshTask(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void run() {
        if (waveView.running) {
            waveView.addWave();
            waveView.postDelayed(waveView.waveRunner, waveView.interval);
        }
    }
}
