/*
 * Fluent entry point for configuring and launching one JSON or XML request. Each setter forwards
 * to a RequestWrapper around a new target and returns this builder for chaining, and execute hands
 * over to the wrapper's start. BASE is the payload type, PARAM the request parameters, REQUEST the
 * object passed to the URL builder, and RESULT what the callback receives.
 */
package com.iflytek.b.b.c.request;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.crypto.RequestEncrypt;
import com.iflytek.b.b.c.request.api.ChainRequest;
import com.iflytek.b.b.c.request.api.RequestTarget;
import com.iflytek.b.b.c.url.UrlBuilder;
import com.iflytek.xml.tree.XmlDocument;
import com.iflytek.xml.tree.XmlElement;

import org.json.JSONObject;

public final class RequestBuilder<BASE, PARAM, REQUEST, RESULT> {
    /**
     * Every setting made through this builder lands on the one target inside this wrapper.
     */
    private ChainRequest<BASE, PARAM, REQUEST, RESULT> wrapper;

    private RequestBuilder(RequestTarget<BASE, PARAM, REQUEST, RESULT> target) {
        this.wrapper = new RequestWrapper<>(target);
    }

    /**
     * All four types are JSONObject, matching JsonRequest.
     */
    public static RequestBuilder<JSONObject, JSONObject, JSONObject, JSONObject> newJsonRequest() {
        return new RequestBuilder<>(new JsonRequest());
    }

    /**
     * Payload and parameters are XmlElement, while the URL builder's request object and the
     * callback result are XmlDocument.
     */
    public static RequestBuilder<XmlElement, XmlElement, XmlDocument, XmlDocument> newXmlRequest() {
        return new RequestBuilder<>(new XmlRequest());
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setName(String name) {
        wrapper.setName(name);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setVersion(String version) {
        wrapper.setVersion(version);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setCallback(ResultCallback<RESULT> callback) {
        wrapper.setCallback(callback);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setEncrypt(RequestEncrypt encrypt) {
        wrapper.setEncrypt(encrypt);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setCommand(String command) {
        wrapper.setCommand(command);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setRequestType(int requestType) {
        wrapper.setRequestType(requestType);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setUrl(String url) {
        wrapper.setUrl(url);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setUrlBuilder(UrlBuilder<REQUEST>
            urlBuilder) {
        wrapper.setUrlBuilder(urlBuilder);
        return this;
    }

    /**
     * Only clears the wrapper's GET flag; every other setting stays as set.
     */
    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> reset() {
        wrapper.reset();
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setRequestParam(PARAM param) {
        wrapper.setRequestParam(param);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> setBase(BASE base) {
        wrapper.setBase(base);
        return this;
    }

    public final RequestBuilder<BASE, PARAM, REQUEST, RESULT> deliverOnMainThread() {
        wrapper.setDeliverOnMain(true);
        return this;
    }

    /**
     * Reads the wrapper's current type, URL and parameters, so call it after the setters; returns
     * the target's request id, or -1 when the target cannot execute.
     */
    public final long execute() {
        return wrapper.start();
    }
}
