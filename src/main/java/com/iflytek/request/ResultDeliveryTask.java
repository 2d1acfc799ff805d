/*
 * A Runnable that ResultDelivery posts to the main thread so that the listener's onSuccess
 * receives the captured result and request id.
 */
package com.iflytek.request;

import com.iflytek.b.b.c.callback.ResultCallback;

/**
 * ResultCallback.onSuccess()分发执行的任务
 */
final class ResultDeliveryTask implements Runnable {
    final ResultDelivery delivery;
    final ResultCallback listener;
    final long requestId;
    final Object result;

    ResultDeliveryTask(ResultDelivery delivery, ResultCallback listener, Object result, long requestId) {
        this.delivery = delivery;
        this.listener = listener;

        this.result = result;
        this.requestId = requestId;
    }

    /**
     * The listener is raw-typed, so the Object result passes unchecked; it is the value
     * deliverResult was given for this listener.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public final void run() {
        listener.onSuccess(result, requestId);
    }
}
