/*
 * Replays the record-finished event for a restored sample through RecordCallback.onStop, once
 * start() has posted it to the main handler.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.model.TrainInfo;

final class RecordResultRunner implements Runnable {

    final VoiceTrainImpl owner;
    final TrainInfo trainInfo;

    RecordResultRunner(VoiceTrainImpl owner, TrainInfo trainInfo) {
        this.owner = owner;
        this.trainInfo = trainInfo;
    }

    @Override
    public final void run() {
        new RecordCallback(owner).onStop(trainInfo);
    }
}
