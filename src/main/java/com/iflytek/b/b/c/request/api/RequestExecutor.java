/*
 * Launches a request from type, URL and parameters, returning a long id.
 */
package com.iflytek.b.b.c.request.api;

public interface RequestExecutor<PARAM> {
    long execute(int requestType, String url, PARAM requestParam, boolean useGet);
}
