/*
 * Builds a new VoiceResource holding only the resource id read from the response's resouceId
 * field.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;

import org.json.JSONObject;

/**
 * 获取训练会话ID的结果解析器。
 *
 * 解析出训练会话ID。
 */
final class CreateSessionParser extends JsonResultCallback {

    public CreateSessionParser(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(final JSONObject json) {
        VoiceResource voiceResource = new VoiceResource();
        // optString yields an empty string when the field is absent, so the result is never null
        // but its id may be empty.
        voiceResource.setResourceId(json.optString("resouceId"));
        return voiceResource;
    }
}
