/*
 * Builds a JSON object of custom request parameters through chained put calls, starting from
 * create.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonParamBuilder {

    private static final String TAG = "JsonCustomParam";

    private JSONObject json = new JSONObject();

    private JsonParamBuilder() {}

    public static JsonParamBuilder create() {
        return new JsonParamBuilder();
    }

    /**
     * One value is stored as a plain string and several as a JSON array in the given order. So
     * put("k", "a") gives {"k":"a"} and put("k", "a", "b") gives {"k":["a","b"]}. An empty key or
     * no values skips the call with a debug log, and a repeated key replaces the earlier value.
     */
    public JsonParamBuilder put(String key, String... value) {
        if (!StringUtils.isEmpty(key)
                && value.length > 0) {
            Object values;
            if (value.length == 1) {
                values = value[0];
            } else {
                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < value.length; i++) {
                    jsonArray.put(value[i]);
                }

                values = jsonArray;
            }

            try {
                json.put(key, values);
            } catch (Exception e) {
                SdkLogger.debug(TAG, "setParam()| error happed");
            }
        } else {
            SdkLogger.debug(TAG, "setParam()| param is empty");
        }

        return this;
    }

    /**
     * Returns the builder's own object, so later put calls change it too.
     */
    public JSONObject getJson() {
        return json;
    }
}
