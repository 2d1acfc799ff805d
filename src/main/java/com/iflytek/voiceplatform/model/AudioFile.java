/*
 * Holds the location, time span and format of one recorded audio clip, and converts it to and from
 * a flat JSON object. Both directions use the same keys. Until fromJson runs, the format fields
 * keep their defaults of one channel, sample rate 0 and 16 bits per sample.
 */
package com.iflytek.voiceplatform.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudioFile {
    private String filePath = null;

    private long startTime;

    private long endTime;

    private short channels = 1;//通道数

    /**
     * Stays 0 until useDefaultSampleRate sets 16000 or fromJson reads a value.
     */
    private int sampleRate = 0;// 采样率

    private short bitSamples = 16;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public short getChannels() {
        return channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void useDefaultSampleRate() {
        this.sampleRate = 16000;
    }

    public short getBitSamples() {
        return bitSamples;
    }

    /**
     * Every key is read even when absent, so missing keys overwrite the defaults. For example, an
     * object with only "file_path" leaves channels and bitSamples at 0. A missing "file_path"
     * gives an empty string, not null. A null argument leaves the object unchanged.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            filePath = jsonObject.optString("file_path");
            startTime = jsonObject.optLong("start_time");
            endTime = jsonObject.optLong("end_time");
            // The cast to short keeps only the low 16 bits, so a value of 70000 becomes 4464.
            channels = (short) jsonObject.optInt("channels");
            sampleRate = jsonObject.optInt("sample_rate");
            bitSamples = (short) jsonObject.optInt("bit_samples");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("file_path", filePath);
        jsonObject.put("start_time", startTime);
        jsonObject.put("end_time", endTime);
        jsonObject.put("channels", channels);
        jsonObject.put("sample_rate", sampleRate);
        jsonObject.put("bit_samples", bitSamples);

        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            return toJson().toString();
        } catch (Exception e) {
            // nothing to do.
        }

        // Reached only when toJson throws, so the text still identifies the clip by its path.
        return "AudioFile{" + filePath + "}";
    }
}
