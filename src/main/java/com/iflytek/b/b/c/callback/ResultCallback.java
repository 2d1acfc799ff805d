package com.iflytek.b.b.c.callback;

/**
 * Receives a request's outcome, tagged with the id of that request.
 */
public interface ResultCallback<Result> {
    void onSuccess(Result result, long requestId);

    void onError(String errorCode, String message, long requestId);
}
