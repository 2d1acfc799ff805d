/*
 * Adapts the untyped result callback into the platform's typed one: the JSON result is checked
 * through its retCode, failures reach the wrapped callback as an error code, and only successful
 * responses are parsed by the subclass's parseResult and delivered.
 */
package com.iflytek.voiceplatform.request.response;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.voiceplatform.model.BaseResponse;

import org.json.JSONObject;

public abstract class JsonResultCallback<RESULT> implements ResultCallback {

    private com.iflytek.voiceplatform.callback.ResultCallback<RESULT> callback;

    public JsonResultCallback(com.iflytek.voiceplatform.callback.ResultCallback<RESULT> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long sid) {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    @Override
    public final void onSuccess(Object result, long sid) {
        // A result that is not a JSONObject throws ClassCastException here.
        JSONObject resultJson = (JSONObject) result;
        if (resultJson == null) {
            // error code reported when the server returns no usable result
            onError("801706", "", sid);
        } else {
            BaseResponse baseRsp = toBaseResponse(resultJson);
            if (baseRsp == null) {
                onError("801706", "", sid);
            } else if (!baseRsp.isSuccess()) {
                onError(baseRsp.getRetCode(), baseRsp.getDesc(), sid);
            } else {
                // parseResult runs even when callback is null, and its value is then discarded.
                RESULT parsed = parseResult(resultJson);
                if (callback != null) {
                    callback.onResult(parsed);
                }
            }
        }
    }

    protected abstract RESULT parseResult(JSONObject resultJson);

    private static BaseResponse toBaseResponse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        BaseResponse response = new BaseResponse();

        response.setRetCode(jsonObject.optString("retCode"));
        response.setDesc(jsonObject.optString("desc"));
        return response;
    }
}
