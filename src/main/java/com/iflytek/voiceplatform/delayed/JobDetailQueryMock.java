/*
 * Hands back a fixed AuthorizeInfo with one training time left, 500 ms after the query, on the
 * main handler. The posted task reads the sink from the field when it runs, so it delivers to
 * whichever sink the most recent call stored.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.request.api.JobDetailQueryApi;

/**
 * Answers a detail query with a fixed value after a short delay.
 */
public final class JobDetailQueryMock implements JobDetailQueryApi {

    ResultCallback<AuthorizeInfo> sink;

    @Override
    public final void queryAuthorizeInfo(ResultCallback<AuthorizeInfo> sink) {
        this.sink = sink;
        ThreadHandlers.getMainHandler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AuthorizeInfo value = new AuthorizeInfo();
                value.setLeftTrainTimes(1);
                JobDetailQueryMock.this.sink.onResult(value);
            }
        }, 500L);
    }
}
