package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.JobCreateApi;
import com.iflytek.voiceplatform.model.TrainInfo;

/**
 * 上传训练音频
 *
 * 上传训练资源，包括上传音频
 */
public final class AudioUploadHelper implements JobCreateApi {

    /**
     * Set together on each uploadAudio call and read later by the upload task, step, parser and
     * callback, so one instance serves one upload at a time.
     */
    TrainInfo trainInfo;
    ResultCallback<TrainInfo> callback;

    @Override
    public final void uploadAudio(TrainInfo trainInfo, ResultCallback<TrainInfo> callback) {
        this.callback = callback;
        this.trainInfo = trainInfo;
        // Rejects a missing info or file with code 606 before any thread work; callback is
        // dereferenced here without a null check.
        if (trainInfo == null || trainInfo.getAudioFile() == null) {
            SdkLogger.debug("AudioUploadHelper", "uploadAudio()| audio file is null");
            callback.onError("606");
            return;
        }
        final String audioPath = trainInfo.getAudioFile().getFilePath();
        // File existence is checked and the file is read on the background handler, not the
        // caller's thread.
        ThreadHandlers.getBackgroundHandler().post(new AudioUploadTask(this, audioPath));
    }
}
