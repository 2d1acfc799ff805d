/*
 * Turns the common client parameters into two request forms: a JSON body object and an XML header
 * element. Each call reads every getter again, so device and platform values are taken at call
 * time, not when the object is created.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.b.b.c.param.ParamBuilders;
import com.iflytek.xml.tree.XmlElement;

import org.json.JSONObject;

/**
 * 请求需要的参数
 */
public final class RequestParams {

    /**
     * Created once in the constructor and not replaced afterwards.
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

        // Sends all twenty-one values, including the location fields, which may be null, and the
        // fixed source.
        return ParamBuilders.newJsonBuilder()
                .addParam("appid", params.getAppId())
                .addParam("osid", params.getOsId())
                .addParam("clientVer", params.getClientVersion())
                .addParam("imei", params.getImei())
                .addParam("imsi", params.getImsi())
                .addParam("uid", params.getUid())
                .addParam("userId", params.getUserId())
                .addParam("sid", params.getSid())
                .addParam("ap", params.getAp())
                .addParam("ua", params.getUa())
                .addParam("df", params.getDf())
                .addParam("long", params.getLongitude())
                .addParam("lat", params.getLatitude())
                .addParam("pos", params.getPosition())
                .addParam("city", params.getCity())
                .addParam("androidId", params.getAndroidId())
                .addParam("cpu", params.getCpu())
                .addParam("mac", params.getMac())
                .addParam("cellId", params.getCellId())
                .addParam("density", params.getDensity())
                .addParam("source", params.getSource())
                .getParams();
    }

    /**
     * The header uses fourteen values, some under different names: the app id goes under "aid" and
     * the client version under "version". The Android and cell ids use lower-case keys. Location,
     * density, userId and source are left out.
     */
    public XmlElement toHeaderParams() {
        CommonParams params = commonParams;

        return ParamBuilders.newXmlBuilder()
                .addParam("imsi", params.getImsi())
                .addParam("imei", params.getImei())
                .addParam("osid", params.getOsId())
                .addParam("ua", params.getUa())
                .addParam("ap", params.getAp())
                .addParam("uid", params.getUid())
                .addParam("df", params.getDf())
                .addParam("aid", params.getAppId())
                .addParam("version", params.getClientVersion())
                .addParam("mac", params.getMac())
                .addParam("cpu", params.getCpu())
                .addParam("androidid", params.getAndroidId())
                .addParam("cellid", params.getCellId())
                .addParam("sid", params.getSid())
                .getParams();
    }
}
