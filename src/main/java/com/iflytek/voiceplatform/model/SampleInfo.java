/*
 * Describes one reading sample and the ordered list of sub-samples a user reads aloud, and
 * converts it to and from JSON. fromJson builds a SubSample for each array element and points each
 * one back at this SampleInfo, so a sub-sample can reach its parent. toJson writes the children
 * through SubSample.toJson, which leaves out that back link, so serializing does not loop.
 * Equality and hashing use only sampleId.
 */
package com.iflytek.voiceplatform.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 样本信息
 */
public final class SampleInfo {

    private String sampleId;

    private String title;

    private String type;

    /**
     * Order matters: TrainInfo picks the element whose index equals the current progress value.
     */
    private List<SubSample> subSamples;// 语音朗读材料

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SubSample> getSubSamples() {
        return subSamples;
    }

    public void setSubSamples(List<SubSample> subSamples) {
        this.subSamples = subSamples;
    }

    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            sampleId = jsonObject.optString("sample_id");
            title = jsonObject.optString("title");
            type = jsonObject.optString("type");

            // When "sub_samples" is missing or is not an array, the existing list is kept, not
            // cleared.
            JSONArray jsonArray = jsonObject.optJSONArray("sub_samples");
            if (jsonArray != null) {
                List<SubSample> subSamples = new ArrayList<SubSample>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // An element that is not an object still yields an empty SubSample, which
                    // keeps list indices aligned with the array. For example, [obj, 5, obj] gives
                    // three entries, and the middle one has all fields null.
                    JSONObject subObject = jsonArray.optJSONObject(i);
                    SubSample subSample = new SubSample();

                    if (subObject != null) {
                        subSample.setId(subObject.optString("id"));
                        subSample.setTitle(subObject.optString("title"));
                        subSample.setType(subObject.optString("type"));
                        subSample.setContent(subObject.optString("content"));
                    }

                    subSample.setSampleInfo(this);

                    subSamples.add(subSample);
                }

                this.subSamples = subSamples;
            }
        }
    }

    /**
     * Null fields are left out. After fromJson the strings are empty rather than null, so they are
     * written as empty values.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (sampleId != null) {
            jsonObject.put("sample_id", sampleId);
        }

        if (title != null) {
            jsonObject.put("title", title);
        }

        if (type != null) {
            jsonObject.put("type", type);
        }

        if (subSamples != null) {
            JSONArray jsonArray = new JSONArray();
            for (SubSample subSample : subSamples) {
                jsonArray.put(subSample.toJson());
            }

            jsonObject.put("sub_samples", jsonArray);
        }

        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SampleInfo that = (SampleInfo) o;

        return sampleId != null ? sampleId.equals(that.sampleId) : that.sampleId == null;

    }

    @Override
    public int hashCode() {
        return sampleId != null ? sampleId.hashCode() : 0;
    }
}
