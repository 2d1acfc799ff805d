/*
 * A Runnable that ResultDelivery posts to its main-thread Handler so that the listener's onError
 * runs there with the captured error code, detail and request id.
 */
package com.iflytek.request;

import com.iflytek.b.b.c.callback.ResultCallback;

/**
 * ResultCallback.onError()分发执行的任务
 */
final class ErrorDeliveryTask implements Runnable {
    final ResultDelivery delivery;
    final ResultCallback listener;
    final long requestId;
    final String errorCode;
    final String errorDetail;

    ErrorDeliveryTask(ResultDelivery delivery, ResultCallback listener, String errorCode, String errorDetail, long requestId) {
        this.delivery = delivery;
        this.listener = listener;

        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        // Runs on whichever thread executes the task; for tasks from ResultDelivery, that is the
        // main looper's thread.
        listener.onError(errorCode, errorDetail, requestId);
    }
}
