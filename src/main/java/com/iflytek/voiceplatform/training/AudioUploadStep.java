/*
 * Sends the upload once the user id check succeeds, reading the target ids from the helper's
 * TrainInfo and using the audio bytes read by AudioUploadTask; a failed id check reports code 100.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.request.response.UidCheckCallback;

final class AudioUploadStep implements UidCheckCallback {

    final AudioUploadTask task;
    final byte[] audioBytes;

    AudioUploadStep(AudioUploadTask task, byte[] audioBytes) {
        this.task = task;
        this.audioBytes = audioBytes;
    }

    @Override
    public final void onUidReady() {
        AudioUploadHelper helper = task.helper;
        AudioUploadRequest request = new AudioUploadRequest();
        request.setCallback(new AudioUploadParser(helper));
        try {
            // A null resource, session progress, subsample or sample info throws here and is
            // reported as code 603, as is any exception thrown while upload starts the request.
            request.upload(helper.trainInfo.getResource().getResourceId(),
                    helper.trainInfo.getSessionProgress().getSubSample().getSampleInfo().getSampleId(),
                    helper.trainInfo.getSessionProgress().getSubSample().getId(),
                    audioBytes);
        } catch (Exception e) {
            SdkLogger.error("AudioUploadHelper", "run()| error happened", e);
            if (helper.callback != null) {
                helper.callback.onError("603");
            }
        }
    }

    @Override
    public final void onUidError() {
        if (task.helper.callback != null) {
            task.helper.callback.onError("100");
        }
    }
}
