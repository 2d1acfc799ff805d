package com.iflytek.voiceplatform.delayed;

import com.iflytek.voiceplatform.model.SampleInfo;
import com.iflytek.voiceplatform.model.SubSample;

final class TextContentQueryDelayTask implements Runnable {
    final TextContentQueryMock owner;

    TextContentQueryDelayTask(TextContentQueryMock owner) {
        this.owner = owner;
    }

    /**
     * Builds the fixed sample with type, empty title and a fixed sample id.
     */
    @Override
    public void run() {
        SampleInfo sample = new SampleInfo();
        sample.setType("散文");
        sample.setTitle("");
        sample.setSampleId("ddd");
        // Each paragraph becomes a SubSample, but none is attached to the sample, so callers
        // receive no paragraph content.
        for (int i = 0; i < TextContentQueryMock.textParagraphs.length; i++) {
            SubSample subSample = new SubSample();
            subSample.setContent(TextContentQueryMock.textParagraphs[i]);
            subSample.setTitle("");
        }
        owner.callback.onResult(sample);
    }
}
