/*
 * Runs on the background handler posted by AudioUploadHelper: it rechecks that the audio file
 * exists, reads it whole into memory and hands the bytes to a user id check whose success sends
 * the upload.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.common.lib.util.file.FileUtils;
import com.iflytek.voiceplatform.request.response.UidChecker;

final class AudioUploadTask implements Runnable {

    private final String audioPath;
    final AudioUploadHelper helper;

    AudioUploadTask(AudioUploadHelper helper, String audioPath) {
        this.helper = helper;
        this.audioPath = audioPath;
    }

    @Override
    public final void run() {
        final boolean exist = FileUtils.isFileExists(audioPath);
        if (!exist) {
            SdkLogger.debug("AudioUploadHelper", "uploadAudio()| audio file is lost");
            if (helper.callback != null) {
                // Code 606 again, now for a file that existed at upload time but is gone when the
                // task runs.
                helper.callback.onError("606");
            }
            return;
        } else {
            final byte[] audioBytes = FileUtils.readFile(audioPath);
            // File reading happens on this background thread; only the network step waits on the
            // id check.
            UidChecker.checkUid(new AudioUploadStep(this, audioBytes));
        }
    }
}
