/*
 * Adds request type, parameters, URL and reset to the target setters, with start launching the
 * request.
 */
package com.iflytek.b.b.c.request.api;

public interface ChainRequest<BASE, PARAM, REQUEST, RESULT> extends RequestTarget<BASE, PARAM, REQUEST, RESULT> {
    void setRequestType(int requestType);

    void setRequestParam(PARAM requestParam);

    void setUrl(String url);

    void reset();

    long start();
}
