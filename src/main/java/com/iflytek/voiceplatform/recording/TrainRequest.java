/*
 * Carries the train info and listener from beginRecord to the handler thread as one message
 * object.
 */
package com.iflytek.voiceplatform.recording;

import com.iflytek.voiceplatform.model.TrainInfo;

final class TrainRequest {

    final TrainInfo trainInfo;
    final RecordListener listener;

    TrainRequest(TrainInfo trainInfo, RecordListener listener) {

        this.trainInfo = trainInfo;
        this.listener = listener;
    }
}
