/*
 * Setters that configure one request: URL building, command, name, version, result callback,
 * encryption, main-thread delivery and base payload. The type parameters tie the payload, the URL
 * builder's request object and the callback's result type together.
 */
package com.iflytek.b.b.c.request.api;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.c.crypto.RequestEncrypt;
import com.iflytek.b.b.c.url.UrlBuilder;

public interface RequestTarget<BASE, PARAM, REQUEST, RESULT> {
    void setUrlBuilder(UrlBuilder<REQUEST> urlBuilder);

    void setCommand(String command);

    void setName(String name);

    void setVersion(String version);

    void setCallback(ResultCallback<RESULT> resultCallback);

    void setEncrypt(RequestEncrypt requestEncrypt);

    void setDeliverOnMain(boolean deliverOnMain);

    void setBase(BASE param);
}
