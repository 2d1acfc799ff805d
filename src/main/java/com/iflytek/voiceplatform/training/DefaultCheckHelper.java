/*
 * Completes a check at once by calling onResult(null) on the caller's thread, with no request; the
 * callback must not be null.
 */
package com.iflytek.voiceplatform.training;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.request.api.GenericQueryApi;

/**
 * 默认的校验帮助类，直接回调null结果，表示不进行额外的校验。
 */
public final class DefaultCheckHelper implements GenericQueryApi {

    private ResultCallback<?> callback;

    @Override
    public final void query(ResultCallback<?> callback) {
        this.callback = callback;
        this.callback.onResult(null);
    }
}
