/*
 * Counts up in the activity's status text: it runs a one-hour CountDownTimer with one-second ticks
 * and shows the time elapsed instead of the time remaining.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.os.CountDownTimer;

import java.util.Locale;

final class ElapsedTimer extends CountDownTimer {
    final VoiceTrainActivity activity;

    ElapsedTimer(VoiceTrainActivity voiceTrainActivity) {
        super(3600000, 1000);
        this.activity = voiceTrainActivity;
    }

    @Override
    public final void onFinish() {
        // When the hour runs out the display shows 00:00:00 rather than 01:00:00.
        this.activity.statusText.setText(ElapsedTimer.formatTime(0));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: with 3,595,000 ms left, elapsed is 5,000 ms, and formatTime(5) gives 00:00:05.
        long elapsedMillis = 3600000 - millisUntilFinished;
        this.activity.statusText.setText(ElapsedTimer.formatTime(elapsedMillis / 1000));
    }

    private static String formatTime(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }
}
