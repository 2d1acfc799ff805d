package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.request.api.JobUpdateApi;

/**
 * Answers an update request with a fixed resource after a short delay.
 */
public final class JobUpdateMock implements JobUpdateApi {

    ResultCallback<VoiceResource> sink;

    @Override
    public final void submitSession(VoiceResource resource,
                             ResultCallback<VoiceResource> sink) {
        // The sink is also stored in a field, but each delivery goes to the sink captured from its
        // own call, so a second update within 500 ms does not redirect the first.
        this.sink = sink;
        // The result always arrives on the main thread, never synchronously inside update.
        ThreadHandlers.getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // A new VoiceResource is built for each delivery, and only its resource id is set.
                VoiceResource voiceResource = new VoiceResource();
                voiceResource.setResourceId("1111");
                // This reads the captured parameter, not the field.
                sink.onResult(voiceResource);
            }
        }, 500L);
    }
}
