/*
 * Leaves onSuccess empty, so subclasses need only implement onError.
 */
package com.iflytek.b.b.c.callback;

public abstract class SimpleResultCallback<Result> implements ResultCallback<Result> {
    @Override
    public void onSuccess(Result result, long requestId) {

    }
}
