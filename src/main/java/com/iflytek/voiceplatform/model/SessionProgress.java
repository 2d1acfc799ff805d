/*
 * Tracks how far a session has got through the sub-samples, as a current step and a maximum, plus
 * the sub-sample at the current step. Only the two numbers travel through JSON. Both directions
 * use the same keys, so a round trip keeps the numbers but drops the linked sub-sample.
 */
package com.iflytek.voiceplatform.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionProgress {

    /**
     * Not serialized; TrainInfo fills it from the resource's sample list while it is still null.
     */
    private SubSample subSample;

    private int progress;

    private int maxProgress;

    public SubSample getSubSample() {
        return subSample;
    }

    public void setSubSample(SubSample subSample) {
        this.subSample = subSample;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Absent keys read as 0; a null object leaves both numbers unchanged.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            progress = jsonObject.optInt("progress");
            maxProgress = jsonObject.optInt("ax_progress");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("progress", progress);
        jsonObject.put("ax_progress", maxProgress);

        return jsonObject;
    }

    /**
     * Equality and hashCode look at progress alone. Objects with the same step but a different
     * maximum or sub-sample are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SessionProgress that = (SessionProgress) o;

        if (progress != that.progress) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return progress;
    }

    @Override
    public String toString() {
        return "SessionProgress{" +
                "mSubSampleInfo=" + (subSample != null
                ? "{id: " + subSample.getId() + ", title: " + subSample.getTitle() + "}"
                : "") +
                ", mProgress=" + progress +
                ", mMaxProgress=" + maxProgress +
                '}';
    }
}
