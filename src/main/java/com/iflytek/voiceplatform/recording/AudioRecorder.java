/*
 * Records audio on a dedicated handler thread and streams it into an AudioFileWriter. beginRecord
 * posts message 1, and the handler opens and starts the recorder and opens the file.
 * RecorderCallback copies each data chunk and posts it as message 3. stopRecord posts message 2,
 * which writes the remaining audio, closes the file, reports onStop and releases the session.
 * resetRecord tears the session down at once on the caller's thread. trainInfo, listener and
 * stopFlag are shared between the caller, the handler thread and the callback.
 */
package com.iflytek.voiceplatform.recording;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.recorder.AudioRecorderHelper;
import com.iflytek.voiceplatform.recorder.RecordCallback;
import com.iflytek.voiceplatform.train.support.AudioFileWriter;

/**
 * Records audio on its own handler thread and writes it through an {@link AudioFileWriter}.
 */
public final class AudioRecorder {
    private static final String TAG = "AudioRecord";



    /**
     * Kept for the life of this object: release() only releases the underlying recorder, and the
     * next begin message opens it again.
     */
    AudioRecorderHelper recorder;

    /**
     * Set on the handler thread when message 1 is handled, and cleared by release(); null means no
     * session, so stopRecord and resetRecord do nothing.
     */
    TrainInfo trainInfo;
    RecordListener listener;

    /**
     * Volatile because the caller's thread writes it and the thread delivering RecordCallback data
     * reads it; true makes onData drop chunks.
     */
    volatile boolean stopFlag = false;

    private final Context context;

    AudioFileWriter fileWriter;

    /**
     * Passed to openRecorder on every begin, so one callback instance serves all sessions.
     */
    RecordCallback recordCallback = new RecorderCallback(this);

    private RecorderHandler handler;

    public AudioRecorder(Context context) {
        this.context = context;
        recorder = new AudioRecorderHelper(context);
        HandlerThread thread = new HandlerThread("AudioRecord");
        // Java thread priority 6, one step above Thread.NORM_PRIORITY.
        thread.setPriority(6);
        thread.start();
        handler = new RecorderHandler(this, thread.getLooper());

        fileWriter = new AudioFileWriter();
    }

    /**
     * Returns at once; trainInfo and listener are stored only when the handler thread handles
     * message 1, so a stop called before that is ignored.
     */
    public final void beginRecord(final TrainInfo trainInfo, final RecordListener listener) {
        SdkLogger.debug(TAG, "beginRecord()| trainInfo= " + trainInfo);
        stopFlag = false;
        postMessage(1, // MSG_AUDIO_BEGIN
                new TrainRequest(trainInfo, listener));
    }

    public final void stopRecord() {
        SdkLogger.debug(TAG, "stopRecord() mTrainInfo= " + trainInfo);

        if (trainInfo == null) {
            SdkLogger.debug(TAG, "stopRecord()| train info is null, do nothing");
            return;
        }

        // Set before message 2 is queued, so later chunks are dropped, while chunks already queued
        // as message 3 are still written before the stop message, because the queue is handled in
        // order.
        stopFlag = true;

        Message msg = handler.obtainMessage();
        msg.what = 2; // MSG_AUDIO_STOP
        handler.sendMessage(msg);
    }

    public final void resetRecord() {
        SdkLogger.debug(TAG, "resetRecord()mTrainInfo= " + trainInfo);

        if (trainInfo == null) {
            SdkLogger.debug(TAG, "resetRecord()| train info is null, do nothing");
            return;
        }
        // Holds the handler's lock, so a begin, append or stop message being handled finishes
        // before the writer is closed and the recorder released.
        synchronized (handler) {
            stopFlag = true;

            // Drops queued begin, append and stop messages, so no chunk is written after the close
            // below and onStop is not called.
            handler.removeCallbacksAndMessages(null);

            // The writer is closed and onReset reported only while the recorder is still
            // recording.
            if (recorder.isRecording()) {
                fileWriter.close();
                if (listener != null) {
                    listener.onReset(trainInfo);
                }
            }
            // Runs on the caller's thread, not the handler thread, while no message is handled.
            release();
        }
    }


    public final boolean isRecording() {
        return recorder == null ? false : recorder.isRecording();
    }

    /**
     * Called on the handler thread after a stop or a start failure, from resetRecord, and from
     * RecorderCallback.onStop.
     */
    final void release() {
        SdkLogger.debug(TAG, "release()");
        stopFlag = false;
        listener = null;
        recorder.releaseRecorder();
        trainInfo = null;
    }

    void postMessage(int whatMsg, Object msgData) {
        Message msg = handler.obtainMessage();
        msg.what = whatMsg;
        msg.obj = msgData;
        handler.sendMessage(msg);
    }

    /**
     * Runs on the handler thread, from messages 2 and 3.
     */
    final void appendData(byte[] buffer) {
        fileWriter.appendData(buffer);
    }
}
