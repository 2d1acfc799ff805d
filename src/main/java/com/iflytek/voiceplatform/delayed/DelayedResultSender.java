package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.request.api.JobUpdateApi;

/**
 * Answers an update request with a fixed resource after a short delay.
 */
public final class DelayedResultSender implements JobUpdateApi {

    ResultCallback<VoiceResource> sink;

    @Override
    public final void update(VoiceResource resource,
                             ResultCallback<VoiceResource> sink) {
        // The sink is stored in a field, not captured, so a second update within 500 ms redirects
        // the pending callback to the newer sink and both deliveries go there.
        this.sink = sink;
        // The result always arrives on the main thread, never synchronously inside update.
        ThreadHandlers.getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                VoiceResource voiceResource = new VoiceResource();
                voiceResource.setResourceId("1111");
                DelayedResultSender.this.sink.onResult(voiceResource);
            }
        }, 500L);
    }
}
