/*
 * Returns the TrainInfo stored on CheckAudioUploadHelper for any successful status response, so
 * the caller gets back the object it passed in, untouched by the JSON.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;

import org.json.JSONObject;

/**
 * 检查训练音频上传状态的结果解析器。
 *
 * 接口中未获取任何信息，故返回原始的训练信息
 */
final class CheckAudioUploadParser extends JsonResultCallback {

    final CheckAudioUploadHelper helper;

    public CheckAudioUploadParser(CheckAudioUploadHelper helper, ResultCallback callback) {
        super(callback);
        this.helper = helper;
    }

    @Override
    protected final Object parseResult(JSONObject json) {
        return helper.trainInfo;
    }
}
