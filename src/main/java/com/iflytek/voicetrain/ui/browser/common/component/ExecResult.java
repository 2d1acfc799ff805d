/*
 * Holds a code and message pair that toJson writes as an object string, both defaulting to OK.
 */
package com.iflytek.voicetrain.ui.browser.common.component;

import org.json.JSONObject;

public final class ExecResult {
    private String code = "OK";
    private String message = "OK";

    public ExecResult() {
        // Values are quoted once at construction, so toJson can concatenate them directly; the
        // defaults give {code:"OK",message:"OK"}.
        this.code = JSONObject.quote(this.code);
        this.message = JSONObject.quote(this.message);
    }

    public ExecResult(String code, String message) {
        this.code = JSONObject.quote(code);
        this.message = JSONObject.quote(message);
    }

    public final String toJson() {
        return "{code:" + this.code + "," + "message:" + this.message + "}";
    }
}
