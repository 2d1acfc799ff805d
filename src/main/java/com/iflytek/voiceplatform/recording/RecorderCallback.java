/*
 * Turns recorder events into work for AudioRecorder: each data chunk is copied and queued as
 * message 3 unless a stop was requested, and a recorder stop is reported as error "602", followed
 * by release and a permission check.
 */
package com.iflytek.voiceplatform.recording;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.recorder.RecordCallback;
import com.iflytek.voiceplatform.train.support.ErrorNotifier;

final class RecorderCallback implements RecordCallback {
    private static final String TAG = "AudioRecord";

    final AudioRecorder recorder;

    RecorderCallback(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void onData(byte[] buffer, int len) {
        SdkLogger.debug(TAG, "hasRecordData()| len= " + len);

        if (recorder.stopFlag) {
            SdkLogger.debug(TAG, "hasRecordData()| mStopRecFlag = true, not add data");
            return;
        }

        // Copies exactly len bytes so the queued message holds its own array; a len larger than
        // buffer makes arraycopy throw.
        byte[] audioData = new byte[len];
        System.arraycopy(buffer, 0, audioData, 0, audioData.length);
        recorder.postMessage(3, audioData); // MSG_APPEND_DATA
    }

    @Override
    public final void onStart() {
        SdkLogger.debug(TAG, "startReadData()");
    }

    /**
     * Runs on the callback's thread, not the handler thread, and ends the session right away
     * without closing the file writer.
     */
    @Override
    public final void onStop() {
        SdkLogger.debug(TAG, "onError()");

        ErrorNotifier.notifyError(recorder.listener, recorder.trainInfo,
                "602");
        recorder.release();
        recorder.recorder.checkPermission();
    }
}
