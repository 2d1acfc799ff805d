/*
 * Mock generic query that stores the callback on itself and posts a GenericQueryDelayTask with a
 * delay of 500 to the main handler, which later answers with null.
 */
package com.iflytek.voiceplatform.delayed;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.GenericQueryApi;

public final class GenericQueryMock implements GenericQueryApi {

    ResultCallback<?> callback;

    @Override
    public void query(ResultCallback<?> callback) {
        this.callback = callback;
        ThreadHandlers.getMainHandler().postDelayed(new GenericQueryDelayTask(this), 500L);
    }
}
