/*
 * Runs PcmRecorder's start (message 0) and release (message 1) on the handler's Looper thread.
 * Start resets per-session state, reports onStart, starts the AudioRecord, reads the first frame
 * and arms the 80 ms fallback timer. Release cancels the timers and frees the AudioRecord under
 * the shared lock.
 */
package com.iflytek.voiceplatform.recorder;

import android.os.Handler;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;

import java.util.Timer;

final class RecorderHandler extends Handler
{
    final PcmRecorder recorder;

    RecorderHandler(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // Resetting these fields makes a restarted session time its read gaps, detect
                // signal and count bytes from scratch.
                recorder.lastReadTime = 0;
            recorder.bytesRead = 0;
            recorder.warmupCount = 0;
            recorder.hasSignal = false;
            if (SdkLogger.isEnabled()) {
                SdkLogger.debug("PcmRecorder",
                        "AudioPlayer create and release");
            }
            if (this.recorder.callback != null) {
                recorder.callback.onStart();
            }

            if (SdkLogger.isEnabled())
            {
                SdkLogger.debug("PcmRecorder",
                        "startRecording really");
            }
            // A start failure is only logged; onStart has already been sent either way.
            try {
                recorder.audioRecord.startRecording();
            } catch (IllegalStateException e) {
                if (SdkLogger.isEnabled())
                {
                    SdkLogger.error("PcmRecorder",
                            "startRecording IllegalStateException",
                            e);
                }
            }
            if (SdkLogger.isEnabled())
            {
                SdkLogger.debug("PcmRecorder",
                        "startRecording readRecordData");
            }
            // The first read and the timer setup share one hold of the lock, so no notification
            // read runs between them. The timer fires after 80 ms unless the next successful read
            // cancels it.
            synchronized (PcmRecorder.lock) {
                recorder.readData();
                recorder.readTimer = new Timer();
                recorder.polling = false;
                recorder.readTask = new ReadTimerTask(recorder);
                recorder.readTimer.schedule(recorder.readTask, 80);
            }
            if (SdkLogger.isEnabled())
            {
                SdkLogger.debug("PcmRecorder",
                        "startRecording success");
            }
            return;

            case 1:
                if (SdkLogger.isEnabled())
            {
                SdkLogger.debug("PcmRecorder", "release");
            }
            // Releasing under the lock waits for any read in progress. Setting audioRecord to null
            // makes readData, PositionListener and ReadLoop stop using it.
            synchronized (PcmRecorder.lock) {
                recorder.stopTimers();
                if (recorder.audioRecord != null) {
                    recorder.audioRecord.release();
                    recorder.audioRecord = null;
                }
            }
            return;

            default:
                break;
        }
    }
}
