/*
 * Turns a successful upload response into the TrainInfo stored on AudioUploadHelper, ignoring the
 * JSON body, and routes it to an AudioUploadCallback built from the same helper.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.request.response.JsonResultCallback;

import org.json.JSONObject;

/**
 * 上传训练资源结果的解析器
 */
final class AudioUploadParser extends JsonResultCallback {

    final AudioUploadHelper helper;

    @Override
    protected final Object parseResult(JSONObject json) {
        return helper.trainInfo;
    }

    public AudioUploadParser(AudioUploadHelper helper) {
        super(new AudioUploadCallback(helper));
        this.helper = helper;
    }
}
