/*
 * Calls the record listener's onError directly on the calling thread, unlike CallbackPoster, and
 * skips a null listener.
 */
package com.iflytek.voiceplatform.train.support;

import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.recording.RecordListener;

public final class ErrorNotifier {
    public static void notifyError(RecordListener listener, TrainInfo train, String message) {
        if (listener != null) {
            listener.onError(train, message);
        }
    }
}
