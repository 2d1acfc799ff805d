/*
 * Builds requests whose body is an XML document. DataBaseRequest.wrapParam first puts the caller's
 * element, or an empty "param" element, under a "request" root. processParam then adds a "cmd"
 * element holding getCommand() and appends the getPayload() element. After buildBody, signUrl
 * passes the serialized body, the request time and that document to the UrlBuilder, and finishUrl
 * lets the same builder resolve the final URL. With a null builder, both steps return the URL
 * unchanged. The version defaults to "1.0".
 */
package com.iflytek.request;

import com.iflytek.sdk.core.http.handle.RequestHandle;
import com.iflytek.request.base.DataBaseRequest;
import com.iflytek.b.b.c.callback.RequestInfo;
import com.iflytek.b.b.c.url.CmdUrlBuilder;
import com.iflytek.b.b.c.url.UrlBuilder;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

/**
 * 基于Xml格式的请求类
 */
public abstract class DataRequest extends DataBaseRequest implements RequestInfo<XmlElement> {
    /**
     * Defaults to a CmdUrlBuilder; setUrlBuilder(null) sends the URL unsigned.
     */
    private UrlBuilder<XmlDocument> urlBuilder = new CmdUrlBuilder();

    /**
     * 设置参数加密Url处理
     *
     * @param urlBuilder 加密处理类
     */
    public final void setEncrypt(UrlBuilder<XmlDocument> urlBuilder) {
        this.urlBuilder = urlBuilder;
    }

    /**
     * Accepts a raw UrlBuilder through an unchecked conversion and stores it as the same field
     * setEncrypt uses; null disables both signing and resolving.
     */
    public final void setUrlBuilder(UrlBuilder urlBuilder) {
        setEncrypt(urlBuilder);
    }

    /**
     * 参数包装过程，加入cmd字段
     */
    @Override
    protected final Object processParam(Object params) {
        XmlDocument doc = (XmlDocument) params;
        XmlElement root = doc.getRoot();
        // The root's children end up in this order: the param element from wrapParam, then cmd,
        // then the payload, e.g. <request><param/><cmd>…</cmd>payload</request>.
        root.createSubElement("cmd").setValue(getCommand());
        root.addSubElement(getPayload());
        return doc;
    }

    /**
     * {@link UrlBuilder#buildUrl(String, byte[], String, Object, Object)}
     */
    @Override
    protected final String signUrl(String url, byte[] body, RequestHandle requestHandle) {
        // wrappedParam is the document processParam returned inside buildBody, and requestTime is
        // set by preHandleStartRequest; execute runs both before signUrl, so neither is stale
        // here.
        return urlBuilder != null ? urlBuilder.buildUrl(url, body, requestTime, (XmlDocument) wrappedParam, this) : url;
    }

    /**
     * {@link UrlBuilder#resolveUrl(String)}
     */
    @Override
    protected final String finishUrl(String url) {
        return urlBuilder != null ? urlBuilder.resolveUrl(url) : url;
    }

    /**
     * Never null, because setVersion ignores null.
     */
    private String version = "1.0";

    /**
     * 设置版本
     *
     * @param version 版本前缀，如1.0
     */
    public final void setVersion(String version) {
        // A null version keeps the previous version.
        if (version != null) {
            this.version = version;
        }
    }

    @Override
    public final String getVersion() {
        return version;
    }
}
