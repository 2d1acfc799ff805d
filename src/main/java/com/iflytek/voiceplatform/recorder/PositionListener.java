/*
 * Drives normal reading: each periodic notification, about every 40 ms, reads one frame under the
 * shared lock unless the poll loop owns reading.
 */
package com.iflytek.voiceplatform.recorder;

import android.media.AudioRecord;

final class PositionListener implements AudioRecord.OnRecordPositionUpdateListener
{
    final PcmRecorder recorder;

    PositionListener(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onMarkerReached(AudioRecord audioRecord)
    {
    }

    @Override
    public final void onPeriodicNotification(AudioRecord audioRecord)
    {
        if (recorder.audioRecord != null && !recorder.polling) {
            synchronized (PcmRecorder.lock) {
                recorder.readData();
            }
        }
    }
}
