/*
 * Runs the three recorder messages in order on the recording thread. handleMessage is synchronized
 * on this handler, the same lock resetRecord takes, so a reset waits until the message being
 * handled is done.
 */
package com.iflytek.voiceplatform.recording;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.train.support.ErrorNotifier;
import com.iflytek.voiceplatform.model.AudioFile;

final class RecorderHandler extends Handler {
    private static final String TAG = "AudioRecord";

    final AudioRecorder recorder;

    RecorderHandler(AudioRecorder recorder, Looper looper) {
        super(looper);
        this.recorder = recorder;
    }

    @Override
    public final synchronized void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // MSG_AUDIO_BEGIN
                TrainRequest trainRequest = (TrainRequest) msg.obj;
                SdkLogger.debug(TAG, "handleMsgAudioBegin trainInfo= " + trainRequest.trainInfo);

                // Session state is stored before the open so the error path below can still report
                // to this listener and train info.
                recorder.trainInfo = trainRequest.trainInfo;
                recorder.listener = trainRequest.listener;
                recorder.recorder.openRecorder(recorder.recordCallback);

                // The start time doubles as the audio id; a value of 0 or less means the open
                // failed, which skips the file and goes straight to error "601".
                long recId = recorder.recorder.getStartTime();
                recorder.trainInfo.setAudioId(recId);

                if (recId <= 0) {
                    SdkLogger.debug(TAG, "handleMsgAudioBegin()| createRecorder error");
                } else {
                    // The file is opened before recording starts; if startRecording returns false
                    // it is closed again and the code falls through to error "601".
                    AudioFile audioFile = recorder.fileWriter.open();
                    recorder.trainInfo.setAudioFile(audioFile);
                    if (recorder.recorder.startRecording()) {
                        recorder.trainInfo.setAudioFile(audioFile);
                        if (recorder.listener != null) {
                            recorder.listener.onStart(recorder.trainInfo);
                        }
                        // Success leaves the switch here, skipping the error report.
                        break;
                    }
                    recorder.fileWriter.close();
                }
                ErrorNotifier.notifyError(recorder.listener, recorder.trainInfo, "601");
                // As after error 602, the session is released once the error is reported.
                recorder.release();
                break;// end of case MSG_AUDIO_BEGIN

            case 2: // MSG_AUDIO_STOP
                SdkLogger.debug(TAG, "handleMsgAudioStop");
                // Fetches audio still held by the recorder after the last queued chunk; null means
                // none is left.
                byte[] remaining = recorder.recorder.readData();
                if (remaining != null) {
                    recorder.appendData(remaining);
                }
                if (recorder.fileWriter != null) {
                    recorder.fileWriter.close();
                }
                if (recorder.listener != null) {
                    recorder.listener.onStop(recorder.trainInfo);
                }
                recorder.release();
                break;// end of case MSG_AUDIO_STOP

            case 3: // MSG_APPEND_DATA
                SdkLogger.debug(TAG, "MSG_APPEND_DATA");
                // Guards the cast, so a message 3 without a byte array is ignored.
                if (msg.obj instanceof byte[]) {
                    recorder.appendData((byte[])msg.obj);
                }
                break;
            default:
                break;
        }
    }
}
