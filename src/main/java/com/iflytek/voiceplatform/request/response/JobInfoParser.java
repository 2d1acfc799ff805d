/*
 * Copies job fields from a JSON object into an existing VoiceResource, including a nested engine
 * info when one is present.
 */
package com.iflytek.voiceplatform.request.response;

import com.iflytek.voiceplatform.model.EngineInfo;
import com.iflytek.voiceplatform.model.VoiceResource;

import org.json.JSONObject;

public final class JobInfoParser {

    public static void fillJobInfo(VoiceResource data, JSONObject jsonObject) {
        // A null object leaves data untouched.
        if (null == jsonObject) {
            return;
        }
        // Missing keys do not throw: optString gives "", optInt gives 0 and optLong gives 0.
        data.setJobId(jsonObject.optString("jobId"));
        data.setVcn(jsonObject.optString("vcn"));
        data.setStatus(jsonObject.optInt("status"));
        data.setCreatedTime(jsonObject.optLong("createdTime"));

        JSONObject engineInfoJson = jsonObject.optJSONObject("engineInfo");
        // Without an engineInfo object, any engine info already on data is kept.
        if (null != engineInfoJson) {
            EngineInfo engineInfo = new EngineInfo();
            engineInfo.setVersion(engineInfoJson.optString("version"));
            engineInfo.setEngineId(engineInfoJson.optString("engineId"));
            data.setEngineInfo(engineInfo);
        }
    }
}
