/*
 * Runs one polling attempt on the main handler: it gets a fresh check helper from HelperFactory
 * and lets PollingQueryCallback decide whether to finish or poll again.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.b.b.util.SdkLogger;

final class PollingCheckTask implements Runnable {

    final PollingQueryAudioCheckHelper helper;

    PollingCheckTask(PollingQueryAudioCheckHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        SdkLogger.debug("PollingQueryAudioCheckHelper",
                "delayPollingCheckAudio()");
        // 校验音频，并处理结果
        HelperFactory.createCheckAudioUploadHelper().checkAudioUpload(helper.trainInfo,
                new PollingQueryCallback(helper));
    }
}
