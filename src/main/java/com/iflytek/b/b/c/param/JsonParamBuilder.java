/*
 * Collects string parameters into a JSONObject.
 */
package com.iflytek.b.b.c.param;

import com.iflytek.b.b.util.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonParamBuilder extends ParamBuilder<JSONObject> {
    @Override
    protected JSONObject createParams() {
        return new JSONObject();
    }

    @Override
    protected void putParam(JSONObject json, String key, String value) {
        // A JSONException from put is logged at debug level and dropped, leaving that key unset;
        // with org.json, a null value removes the key.
        try {
            json.put(key, value);
        } catch (JSONException e) {
            SdkLogger.debug("JsonBaseParamBuilder", "putKeyValue()| error happened", e);
        }
    }
}
