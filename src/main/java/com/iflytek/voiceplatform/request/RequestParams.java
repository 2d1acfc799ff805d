package com.iflytek.voiceplatform.request;

import com.iflytek.b.b.c.param.ParamBuilders;
import com.iflytek.sdk.base.util.param.HeaderParams;

import org.json.JSONObject;

/**
 * 请求需要的参数
 */
public final class RequestParams {

    /**
     * Created once per RequestParams; the getters read device data again on each serialization.
     */
    private CommonParams commonParams;

    private RequestParams() {
        commonParams = new CommonParams();
    }

    public static RequestParams create() {
        return new RequestParams();
    }

    /**
     * 转换为json格式
     * @return json格式的数据
     */
    public JSONObject toJson() {
        CommonParams params = commonParams;

        // The JSON body and the header use different key names for some fields, for example
        // "appid" against "aid" and "clientVer" against "version", so the two builders must be
        // kept apart.
        return (JSONObject) ParamBuilders.newJsonBuilder()
                .add("appid", params.getAppId())
                .add("osid", params.getOsId())
                .add("clientVer", params.getClientVersion())
                .add("imei", params.getImei())
                .add("imsi", params.getImsi())
                .add("uid", params.getUid())
                .add("userId", params.getUserId())
                .add("sid", params.getSid())
                .add("ap", params.getAp())
                .add("ua", params.getUa())
                .add("df", params.getDf())
                .add("long", params.getLongitude())
                .add("lat", params.getLatitude())
                .add("pos", params.getPosition())
                .add("city", params.getCity())
                .add("androidId", params.getAndroidId())
                .add("cpu", params.getCpu())
                .add("mac", params.getMac())
                .add("cellId", params.getCellId())
                .add("density", params.getDensity())
                .add("source", params.getSource())
                .build();
    }

    /**
     * Builds the header form from a narrower set than toJson: userId, location, density and source
     * are not included.
     */
    public HeaderParams toHeaderParams() {
        CommonParams params = commonParams;

        return (HeaderParams) ParamBuilders.newXmlBuilder()
                .add("imsi", params.getImsi())
                .add("imei", params.getImei())
                .add("osid", params.getOsId())
                .add("ua", params.getUa())
                .add("ap", params.getAp())
                .add("uid", params.getUid())
                .add("df", params.getDf())
                .add("aid", params.getAppId())
                .add("version", params.getClientVersion())
                .add("mac", params.getMac())
                .add("cpu", params.getCpu())
                .add("androidid", params.getAndroidId())
                .add("cellid", params.getCellId())
                .add("sid", params.getSid())
                .build();
    }
}
