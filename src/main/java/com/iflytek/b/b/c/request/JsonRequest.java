/*
 * Request target whose payload is a JSONObject; it keeps the command and a name that serves as its
 * log tag, and all other request behaviour is inherited from com.iflytek.request.JsonRequest.
 */
package com.iflytek.b.b.c.request;

import com.iflytek.b.b.c.request.api.RequestExecutor;
import com.iflytek.b.b.c.request.api.RequestTarget;

import org.json.JSONObject;

final class JsonRequest extends com.iflytek.request.JsonRequest implements RequestExecutor<JSONObject>,
        RequestTarget {

    private String command = "";
    private String requestName = "SimpleJsonRequest";
    private JSONObject requestJson;

    @Override
    public String getLogTag() {
        return requestName;
    }

    @Override
    public void setBase(Object object) {
        // Anything but a JSONObject throws ClassCastException; null is accepted and clears the
        // payload.
        requestJson = (JSONObject) object;
    }

    @Override
    public JSONObject getPayload() {
        return requestJson;
    }

    @Override
    public void setCommand(String command) {
        // Null is ignored, so the previous command, or the empty default, stays.
        if (command != null) {
            this.command = command;
        }
    }

    @Override
    public void setName(String name) {
        // Null is ignored, keeping the previous name as the log tag.
        if (name != null) {
            this.requestName = name;
        }
    }

    @Override
    public String getCommand() {
        return command;
    }
}
