/*
 * One piece of reading material inside a SampleInfo: id, title, type, text content and a reference
 * to its parent sample. toJson writes only the non-null text fields and never the parent, which
 * stops serialization of a SampleInfo from looping through the back link. Equality and hashing use
 * only the id.
 */
package com.iflytek.voiceplatform.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朗读材料
 */
public final class SubSample {
    private String id;

    private String title;

    private String type;

    private String content;

    /**
     * Set by SampleInfo.fromJson to the list's owner; not part of the JSON form.
     */
    private SampleInfo sampleInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SampleInfo getSampleInfo() {
        return sampleInfo;
    }

    public void setSampleInfo(SampleInfo sampleInfo) {
        this.sampleInfo = sampleInfo;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (id != null) {
            jsonObject.put("id", id);
        }

        if (title != null) {
            jsonObject.put("title", title);
        }

        if (type != null) {
            jsonObject.put("type", type);
        }

        if (content != null) {
            jsonObject.put("content", content);
        }

        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SubSample subSample = (SubSample) o;

        // Two instances whose ids are both null compare equal.
        return id != null ? id.equals(subSample.id) : subSample.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
