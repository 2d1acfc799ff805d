/*
 * Fills the job information from the submit response into the VoiceResource the helper holds and
 * returns that same object, so the caller's instance is updated in place.
 */
package com.iflytek.voiceplatform.training;

import org.json.JSONObject;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.response.JobInfoParser;
import com.iflytek.voiceplatform.request.response.JsonResultCallback;
import com.iflytek.voiceplatform.model.VoiceResource;

/**
 * 提交训练会话的结果解析器。
 *
 * 将返回的任务信息填入训练会话并返回该会话
 */
final class SubmitSessionParser extends JsonResultCallback {

    final SubmitSessionHelper helper;

    public SubmitSessionParser(SubmitSessionHelper helper, ResultCallback callback) {
        super(callback);
        this.helper = helper;
    }

    @Override
    protected final Object parseResult(JSONObject json) {
        final VoiceResource sessionInfo;
        // The helper sets sessionInfo only after its null check, so this null branch is not
        // reached through submitSession.
        if (helper.sessionInfo == null) {
            sessionInfo = null;
        } else {
            JSONObject jobInfoJson = json.optJSONObject("jobInfo");
            JobInfoParser.fillJobInfo(helper.sessionInfo, jobInfoJson);
            sessionInfo = helper.sessionInfo;
        }
        return sessionInfo;
    }
}
