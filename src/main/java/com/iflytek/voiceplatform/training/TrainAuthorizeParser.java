/*
 * Turns the permission response into an AuthorizeInfo holding the remaining training count.
 */
package com.iflytek.voiceplatform.training;

import org.json.JSONObject;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;

/**
 * 查询训练权限返回结果的解析器。
 *
 * 从接口返回的包体中解析出权限信息。
 */
final class TrainAuthorizeParser extends JsonResultCallback {

    public TrainAuthorizeParser(ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(JSONObject json) {
        final AuthorizeInfo result;
        result = new AuthorizeInfo();
        // optInt returns 0 when times is missing or not numeric, so such a response reads as zero
        // trainings left.
        result.setLeftTrainTimes(json.optInt("times"));
        return result;
    }
}
