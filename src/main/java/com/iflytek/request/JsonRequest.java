package com.iflytek.request;

import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.request.base.JsonBaseRequest;
import com.iflytek.b.b.c.callback.RequestInfo;
import com.iflytek.b.b.c.url.DefaultUrlBuilder;
import com.iflytek.b.b.c.url.UrlBuilder;

import org.json.JSONObject;

/**
 * 基于Json格式的请求类
 */
public abstract class JsonRequest extends JsonBaseRequest implements RequestInfo<JSONObject> {
    /**
     * Defaults to a DefaultUrlBuilder; only an explicit setUrlBuilder(null) disables URL signing and
     * resolving.
     */
    private UrlBuilder<JSONObject> urlBuilder = new DefaultUrlBuilder<>();

    /**
     * 设置参数加密处理
     *
     * @param urlBuilder 加密处理者
     */
    public final void setEncrypt(UrlBuilder<JSONObject> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }

    public final void setUrlBuilder(UrlBuilder urlBuilder) {
        setEncrypt(urlBuilder);
    }

    /**
     * {@link JsonBaseRequest#processParam(Object)}
     */
    @Override
    protected final Object processParam(Object param) {
        return packParam((JSONObject) param);
    }

    /**
     * {@link UrlBuilder#buildUrl(String, byte[], String, Object, Object)}
     */
    @Override
    protected String signUrl(String url, byte[] body, RequestHandle requestHandle) {
        // wrappedParam and requestTime are filled earlier in the same execute() call, by buildBody
        // and preHandleStartRequest, so this must not run before them.
        return urlBuilder != null ? urlBuilder.buildUrl(url, body, requestTime, (JSONObject) wrappedParam, this) : url;
    }

    /**
     * {@link UrlBuilder#resolveUrl(String)}
     */
    @Override
    protected final String finishUrl(String url) {
        return urlBuilder != null ? urlBuilder.resolveUrl(url) : url;
    }

    /**
     * 包装参数，版本为1.0时外层再包一层request
     */
    private JSONObject packParam(JSONObject param) {
        // A failure while filling these objects is only logged, so a partly filled object is still
        // returned and sent.
        JSONObject request = new JSONObject();
        JSONObject base = new JSONObject();
        try {
            base.put("cmd", getCommand());
            base.put("base", getPayload());
            if (param != null) {
                base.put("param", param);
            }
            request.put("request", base);
        } catch (Exception e) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.error(getLogTag(), "packBaseParam()| error happened", e);
            }
        }

        // Only version "1.0" gets the outer "request" wrapper; any other version sends the inner
        // object with cmd, base and param directly.
        return !"1.0".equals(version) ? base : request;
    }

    /**
     * setVersion ignores null, so the version is never null and "1.0" stays the default.
     */
    private String version = "1.0";

    /**
     * 设置版本
     *
     * @param version 版本号，如1.0
     */
    public final void setVersion(String version) {
        if (version != null) {
            this.version = version;
        }
    }

    /**
     * {@link com.iflytek.b.b.c.callback.RequestInfo#getVersion()}
     */
    @Override
    public String getVersion() {
        return version;
    }
}
