/*
 * Adapts a RequestTarget to ChainRequest. Command, name, version, callback, encryption, URL
 * builder, main-thread delivery and base pass straight to the delegate. Request type, URL,
 * parameters and the GET flag are held here until start, which hands those four values to the
 * delegate's execute if the delegate implements RequestExecutor.
 */
package com.iflytek.b.b.c.request;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.crypto.RequestEncrypt;
import com.iflytek.b.b.c.request.api.ChainRequest;
import com.iflytek.b.b.c.request.api.RequestExecutor;
import com.iflytek.b.b.c.request.api.RequestTarget;
import com.iflytek.b.b.c.url.UrlBuilder;
import com.iflytek.b.b.util.SdkLogger;

final class RequestWrapper<BASE, PARAM, REQUEST, RESULT> implements ChainRequest<BASE, PARAM, REQUEST, RESULT> {
    private final RequestTarget<BASE, PARAM, REQUEST, RESULT> delegate;
    /**
     * Not interpreted here; passed unchanged to execute.
     */
    private int requestType;
    private String url;
    private PARAM requestParam;
    /**
     * Sent as the useGet argument of execute; reset sets it back to false.
     */
    private boolean useGet = false;

    RequestWrapper(RequestTarget<BASE, PARAM, REQUEST, RESULT> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final void reset() {
        // Type, URL and parameters are kept, so a reused wrapper still sends them.
        this.useGet = false;
    }

    @Override
    public final void setRequestParam(PARAM param) {
        this.requestParam = param;
    }

    @Override
    public final void setCommand(String command) {
        delegate.setCommand(command);
    }

    @Override
    public final void setUrlBuilder(UrlBuilder<REQUEST> urlBuilder) {
        delegate.setUrlBuilder(urlBuilder);
    }

    @Override
    public final void setName(String name) {
        delegate.setName(name);
    }

    @Override
    public final void setVersion(String version) {
        delegate.setVersion(version);
    }

    @Override
    public final void setCallback(ResultCallback<RESULT> callback) {
        delegate.setCallback(callback);
    }

    @Override
    public final void setEncrypt(RequestEncrypt encrypt) {
        delegate.setEncrypt(encrypt);
    }

    @Override
    public final void setDeliverOnMain(boolean deliverOnMain) {
        delegate.setDeliverOnMain(deliverOnMain);
    }

    @Override
    public final void setBase(BASE base) {
        delegate.setBase(base);
    }

    @Override
    public final long start() {
        // Stays -1 when nothing was executed.
        long sessionId = -1;
        // Both targets created by RequestBuilder implement RequestExecutor, so they take this
        // branch; any other target only logs a warning.
        if (delegate instanceof RequestExecutor) {
            // Unchecked cast: the executor's parameter type is assumed to be PARAM, which holds
            // for JsonRequest (JSONObject) and XmlRequest (XmlElement).
            sessionId = ((RequestExecutor<PARAM>) delegate).execute(requestType, url,
                    requestParam, useGet);
        } else {
            SdkLogger.warn("ChainSimpleRequestWrapper", "startRequest()| request is not an instance of "
                    + "IRequestAction");
        }
        return sessionId;
    }
}
