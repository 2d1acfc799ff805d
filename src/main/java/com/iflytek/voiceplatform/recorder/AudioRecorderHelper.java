/*
 * Wraps PcmRecorder for callers. openRecorder builds a recorder with sample-rate fallback and
 * records a start time when that succeeds, startRecording asks it to begin, readData drains frames
 * still queued, and releaseRecorder detaches and stops it. The sampleRate field persists between
 * opens, so the rate that last worked is tried first next time. Failures show only as a null
 * recorder, a zero start time, a false return or log lines.
 */
package com.iflytek.voiceplatform.recorder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.iflytek.b.b.util.SdkLogger;

public final class AudioRecorderHelper
{
    private Context context;
    private PcmRecorder recorder;
    private long startTime;
    /**
     * openRecorder's fallback changes this value, and it ends at 8000 if every attempt fails.
     */
    private int sampleRate = 16000;

    public AudioRecorderHelper(Context context)
    {
        this.context = context;
    }

    /**
     * Tries the current rate, then 16 kHz, then 8 kHz. If all attempts fail, recorder stays null
     * and the start time is 0.
     */
    public final void openRecorder(RecordCallback callback)
    {
        // Releasing first stops any recorder from an earlier open and detaches its callback before
        // a new one is made.
        releaseRecorder();
        this.recorder = createRecorder(this.sampleRate,
                callback);
        SdkLogger.debug("PcmAudioRecorderHelper",
                "createDefRecorder");
        if (this.recorder == null)
        {
            // Example: if sampleRate is already 16000, the first try used 16 kHz, so this block is
            // skipped and 8 kHz is tried next. Starting from 8000, the order is 8000, 16000, then
            // 8000 again.
            if (this.sampleRate != 16000)
            {
                this.sampleRate = 16000;
                this.recorder = createRecorder(
                        this.sampleRate, callback);
                SdkLogger.debug("PcmAudioRecorderHelper",
                        "create16KRecorder");
            }
            if (this.recorder == null)
            {
                if (this.sampleRate != 8000)
                {
                    this.sampleRate = 8000;
                    this.recorder = createRecorder(
                            this.sampleRate, callback);
                    SdkLogger.debug("PcmAudioRecorderHelper",
                            "create8KRecorder");
                }
            }
        }
        if (this.recorder == null)
        {
            // Only logs whether RECORD_AUDIO is granted, as a hint to why creation failed.
            checkPermission();
            SdkLogger.debug("PcmAudioRecorderHelper",
                    "createRecorder=null");
        }
        // Zero when no recorder was created, which the caller reports as error 601.
        this.startTime = this.recorder == null ? 0 : System.currentTimeMillis();
    }

    /**
     * Needs a successful openRecorder, because it calls recorder directly. A true result only
     * means PcmRecorder accepted the start request.
     */
    public final boolean startRecording()
    {
        boolean started;
        if (this.recorder.startRecording())
        {
            SdkLogger.debug("PcmAudioRecorderHelper",
                    "startRecording"
                            + System.currentTimeMillis());
            started = true;
        }
        else
        {
            checkPermission();
            SdkLogger.debug("PcmAudioRecorderHelper",
                    "startRecording error");
            started = false;
        }
        return started;
    }

    public final long getStartTime()
    {
        return this.startTime;
    }

    /**
     * Returns null when constructing the PcmRecorder or attaching the callback throws. The
     * exception is logged, not rethrown.
     */
    private static PcmRecorder createRecorder(int sampleRate, RecordCallback callback)
    {
        if (SdkLogger.isEnabled())
        {
            SdkLogger.info(
                    "PcmAudioRecorderHelper",
                    "getRecorder, sampleRate is "
                            + sampleRate);
        }
        PcmRecorder recorder = null;
        try
        {
            int audioSource = AudioSourceHelper.getAudioSource();
            SdkLogger
                    .info("PcmAudioRecorderHelper",
                            "getRecorder, AudioSource is "
                                    + audioSource);
            recorder = new PcmRecorder(
                    audioSource, sampleRate);
            recorder.setCallback(callback);
        }
        catch (Exception e)
        {
            if (SdkLogger.isEnabled())
            {
                SdkLogger.error("PcmAudioRecorderHelper",
                        "getRecorder Exception", e);
            }
            if (recorder != null)
            {
                recorder.stopRecording();
                recorder = null;
            }
        }
        return recorder;
    }

    /**
     * A denied permission does not block or throw here; the check result is only logged when it
     * differs from PERMISSION_GRANTED.
     */
    public final void checkPermission()
    {
        int permission = this.context.checkPermission(
                "android.permission.RECORD_AUDIO",
                Process.myPid(), Process.myUid());
        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            if (SdkLogger.isEnabled())
                SdkLogger.info(
                        "PcmAudioRecorderHelper",
                        "checkRecorderPermission ret = "
                                + permission);
            SdkLogger
                    .debug("PcmAudioRecorderHelper",
                            "PackageManager.PERMISSION_GRANTED_NOT");
        }
    }

    /**
     * Returns the frames still queued in the recorder, or null when there are none.
     */
    public final byte[] readData()
    {
        byte[] result = null;
        if (this.recorder != null) {
            result = this.recorder.flushQueue();
        }
        return result;
    }

    /**
     * The callback is cleared before stopRecording because stopRecording may release the recorder
     * up to 500 ms later. Without this, frames read in that window would still reach the old
     * callback through onData.
     */
    public final void releaseRecorder()
    {
        if (this.recorder != null)
        {
            this.recorder.setCallback(null);
            this.recorder.stopRecording();
            this.recorder = null;
        }
    }

    /**
     * False when there is no recorder; otherwise it reflects the AudioRecord's own recording
     * state.
     */
    public final boolean isRecording()
    {
        return this.recorder != null
                && this.recorder.isRecording();
    }
}
