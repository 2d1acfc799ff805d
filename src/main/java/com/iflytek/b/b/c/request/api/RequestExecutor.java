package com.iflytek.b.b.c.request.api;

public interface RequestExecutor<PARAM> {
    long execute(int requestType, String requestTag, PARAM requestParam, boolean isCache);
}
