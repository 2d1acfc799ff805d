/*
 * Contract for a generic query whose result reaches the callback.
 */
package com.iflytek.voiceplatform.request.api;

import com.iflytek.voiceplatform.callback.ResultCallback;

public interface GenericQueryApi {
    void query(ResultCallback<?> callback);
}
