/*
 * Holds an engine id and version and maps them to and from a JSON object under the keys "engineId"
 * and "version".
 */
package com.iflytek.voiceplatform.model;

import org.json.JSONException;
import org.json.JSONObject;

// 引擎信息
public final class EngineInfo {
    private String engineId;

    private String version;

    public void setEngineId(String engineId) {
        this.engineId = engineId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Absent keys become empty strings rather than null; a null object changes nothing, so toJson
     * then writes whatever the setters left.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            engineId = jsonObject.optString("engineId");
            version = jsonObject.optString("version");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("engineId", engineId);
        jsonObject.put("version", version);

        return jsonObject;
    }
}
