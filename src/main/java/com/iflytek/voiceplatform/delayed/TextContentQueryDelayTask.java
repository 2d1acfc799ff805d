/*
 * Delayed task that builds one SampleInfo from the owner's fixed paragraphs and delivers it to the
 * owner's stored callback.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.voiceplatform.model.SampleInfo;
import com.iflytek.voiceplatform.model.SubSample;

import java.util.ArrayList;
import java.util.List;

final class TextContentQueryDelayTask implements Runnable {
    final TextContentQueryMock owner;

    TextContentQueryDelayTask(TextContentQueryMock owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SampleInfo sample = new SampleInfo();
        sample.setType("散文");
        sample.setTitle("");
        sample.setSampleId("ddd");
        // Each paragraph becomes a SubSample of the sample.
        List<SubSample> subSamples = new ArrayList<SubSample>();
        // There is one SubSample per paragraph, and its id is the paragraph's index: the third
        // paragraph gets id "2", and with the six paragraphs the ids run from "0" to "5".
        for (int i = 0; i < TextContentQueryMock.textParagraphs.length; i++) {
            SubSample subSample = new SubSample();
            subSample.setId("" + i);
            subSample.setContent(TextContentQueryMock.textParagraphs[i]);
            subSample.setTitle("");
            // Each SubSample points back to the sample, so the sample and its SubSamples refer to
            // each other.
            subSample.setSampleInfo(sample);
            subSamples.add(subSample);
        }
        sample.setSubSamples(subSamples);
        owner.callback.onResult(sample);
    }
}
