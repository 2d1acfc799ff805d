/*
 * Parses the bind-invitation reply by reading only its "times" field; optInt gives 0 when that
 * field is missing or not numeric.
 */
package com.iflytek.voicetrain.invitation;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;

import org.json.JSONObject;

/**
 * 验证成功对应的回调处理
 */
final class BindInvitationCodeCallback extends JsonResultCallback {

    public BindInvitationCodeCallback(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(JSONObject response) {
        return response.optInt("times");
    }
}
