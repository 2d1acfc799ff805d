/*
 * Sends success and error callbacks to a ResultCallback either directly on the calling thread or,
 * when deliverOnMain is set, by posting a ResultDeliveryTask or ErrorDeliveryTask to a Handler on
 * the main looper. A null listener is logged and the callback is dropped.
 */
package com.iflytek.request;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.c.callback.ResultCallback;

/**
 * 请求结果控制类，用于实现调用端在子线程发送请求时，
 * 设置setDeliverOnMain(true)，回调执行在主线程上
 */
public final class ResultDelivery<Result> {
    /**
     * 是否在主线程回调
     */
    private boolean deliverOnMain = false;

    /**
     * 绑定主线程的消息回调
     */
    private Handler mainHandler = null;

    public ResultDelivery() {
        // The Handler is tied to the main Looper, so posted tasks run on the main thread whichever
        // thread constructed this object.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置是否将回调切换到主线程执行
     */
    public final void setDeliverOnMain(boolean deliverOnMain) {
        // Read on each deliver call, so a change only affects deliveries made after it.
        this.deliverOnMain = deliverOnMain;
    }

    /**
     * 分发失败消息
     */
    public final void deliverError(final ResultCallback<Result> listener, final String errorCode, final String errorDetail, final long requestId) {
        // No callback runs at all; the error is only written to the debug log.
        if (listener == null) {
            SdkLogger.debug("ResultDelivery", "deliveryError()| listener is null, errorCode= " + errorCode
                    + "requestId= " + requestId);
            return;
        }

        // 是否设置主线程的回调
        if (deliverOnMain) {
            // Asynchronous: onError runs later on the main thread, after deliverError has
            // returned.
            mainHandler.post(new ErrorDeliveryTask(this, listener, errorCode, errorDetail, requestId));
        } else {
            // Synchronous: runs on the caller's thread, e.g. inside execute on a failed pre-check
            // or on the HTTP callback's thread.
            listener.onError(errorCode, errorDetail, requestId);
        }
    }

    /**
     * 分发结果消息
     */
    public final void deliverResult(final ResultCallback<Result> listener, final Result result, final long requestId) {
        if (listener == null) {
            SdkLogger.debug("ResultDelivery", "deliveryResult()| listener is null, result= " + result
                    + "requestId= " + requestId);
            return;
        }

        // 是否设置主线程的回调
        if (deliverOnMain) {
            mainHandler.post(new ResultDeliveryTask(this, listener, result, requestId));
        } else {
            // Synchronous delivery of the success result on the current thread.
            listener.onSuccess(result, requestId);
        }
    }
}
