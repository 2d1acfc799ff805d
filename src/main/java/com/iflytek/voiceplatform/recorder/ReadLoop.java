/*
 * Fallback reader started by startReadLoop when period notifications lag or the startup timer
 * fires. It reads frames under the shared lock until the AudioRecord is released or stops
 * recording.
 */
package com.iflytek.voiceplatform.recorder;

import android.media.AudioRecord;

/**
 * Polls every 20 ms while the record is recording. It clears polling on exit so notifications can
 * resume.
 */
final class ReadLoop implements Runnable
{
    final PcmRecorder recorder;

    ReadLoop(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run()
    {
        // If the AudioRecord exists but has already stopped, the session ends with onStop instead
        // of polling. A null AudioRecord skips both branches.
        boolean notRecording;
        synchronized (PcmRecorder.lock)
        {
            notRecording = (recorder.audioRecord != null) &&
                    (recorder.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING);
        }
        if (notRecording)
        {
            recorder.callback.onStop();
        }
        else
        {
            boolean recording;
            synchronized (PcmRecorder.lock)
            {
                recording = (recorder.audioRecord != null) &&
                        (recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
            }
            // Poll the recorder while it keeps recording.
            while (recording)
            {
                synchronized (PcmRecorder.lock) {
                    recorder.readData();
                }
                // An interrupt only cuts this sleep short; the loop keeps going until the state
                // check fails.
                try {
                    Thread.sleep(20);
                }
                catch (InterruptedException e) {
                }
                synchronized (PcmRecorder.lock)
                {
                    recording = (recorder.audioRecord != null) &&
                            (recorder.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING);
                }
            }
        }
        recorder.polling = false;
    }
}
