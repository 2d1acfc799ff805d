package com.iflytek.login.anonymous;

import android.content.Context;

/**
 * Public entry of the anonymous login: a requester that runs one login at a time.
 */
public final class AnonLoginFactory {
    /**
     * Only static use is possible, because nothing can create an instance.
     */
    private AnonLoginFactory() {
    }

    /**
     * Each call returns a new requester.
     */
    public static AnonLoginRequester create(Context context) {
        return new AnonLoginImpl(context);
    }
}
