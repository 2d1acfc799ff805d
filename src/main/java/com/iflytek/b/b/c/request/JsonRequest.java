package com.iflytek.b.b.c.request;

import com.iflytek.b.b.c.request.api.RequestExecutor;
import com.iflytek.b.b.c.request.api.RequestTarget;

import org.json.JSONObject;

final class JsonRequest extends com.iflytek.request.JsonRequest implements RequestExecutor<JSONObject>,
        RequestTarget {

    private String requestUrl = "";
    private String requestName = "SimpleJsonRequest";
    private JSONObject requestJson;

    @Override
    public String getLogTag() {
        return requestName;
    }

    @Override
    public void setBase(Object object) {
        requestJson = (JSONObject) object;
    }

    @Override
    public JSONObject getPayload() {
        return requestJson;
    }

    @Override
    public void setUrl(String url) {
        if (url != null) {
            this.requestUrl = url;
        }
    }

    @Override
    public void setName(String name) {
        if (name != null) {
            this.requestName = name;
        }
    }

    @Override
    public String getCommand() {
        return requestUrl;
    }
}
