/*
 * Describes a voice resource: its id, sample to read, voice name, job and engine details, status
 * and creation time. It converts to and from JSON in both directions under matching keys. The
 * nested SampleInfo and EngineInfo are converted by their own fromJson and toJson. TrainInfo reads
 * the sample list through getSampleInfo to find the sub-sample for a progress step.
 */
package com.iflytek.voiceplatform.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话信息
 */
public final class VoiceResource {
    private String resourceId;

    private SampleInfo sampleInfo;

    private String voiceName;

    private String jobId;

    private String vcn;

    private EngineInfo engineInfo;

    private int status;

    private long createdTime;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setVcn(String vcn) {
        this.vcn = vcn;
    }

    public void setEngineInfo(EngineInfo engineInfo) {
        this.engineInfo = engineInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SampleInfo getSampleInfo() {
        return sampleInfo;
    }

    public void setSampleInfo(SampleInfo sampleInfo) {
        this.sampleInfo = sampleInfo;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The nested sample and engine are replaced only when their objects are present, so a
            // partial update keeps the previous ones. Every scalar field is overwritten, with
            // empty strings or 0 for missing keys.
            JSONObject sampleObject = jsonObject.optJSONObject("sampleInfo");
            if (sampleObject != null) {
                SampleInfo sampleInfo = new SampleInfo();
                sampleInfo.fromJson(sampleObject);
                this.sampleInfo =sampleInfo;
            }

            resourceId = jsonObject.optString("resourceId");
            voiceName = jsonObject.optString("voiceName");
            jobId = jsonObject.optString("jobId");
            vcn = jsonObject.optString("vcn");
            status = jsonObject.optInt("status");
            createdTime = jsonObject.optLong("createdTime");

            JSONObject engineObject = jsonObject.optJSONObject("engineInfo");
            if (engineObject != null) {
                EngineInfo engineInfo = new EngineInfo();
                engineInfo.fromJson(engineObject);
                this.engineInfo = engineInfo;
            }
        }
    }

    /**
     * With org.json, putting a null value removes the key, so null string fields do not appear.
     * Status and createdTime are written every time.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("resourceId", resourceId);
        if (sampleInfo != null) {
            jsonObject.put("sampleInfo", sampleInfo.toJson());
        }

        jsonObject.put("voiceName", voiceName);
        jsonObject.put("jobId", jobId);
        jsonObject.put("vcn", vcn);
        jsonObject.put("status", status);
        jsonObject.put("createdTime", createdTime);

        if (engineInfo != null) {
            jsonObject.put("engineInfo", engineInfo.toJson());
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (Exception e) {
            // nothing to do.
        }

        // Reached only when toJson throws; the text then shows just the resource id.
        return "{mResourceId = " + resourceId + " }";
    }
}
