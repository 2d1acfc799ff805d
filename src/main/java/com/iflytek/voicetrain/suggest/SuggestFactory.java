package com.iflytek.voicetrain.suggest;

import android.content.Context;

import com.iflytek.login.anonymous.AnonLoginFactory;

/**
 * 意见反馈工具类
 */
public final class SuggestFactory {

    private static SuggestService instance = null;

    /**
     * The context is only used on the first call; later calls return the same instance.
     */
    public static SuggestService getSuggest(Context context) {
        if (null == instance) {
            // The lock is on the AnonLoginFactory class, so it is shared with any code that locks it
            // too.
            synchronized (AnonLoginFactory.class) {
                if (null == instance) {
                    instance = new SuggestImpl(context);
                }
            }
        }

        return instance;
    }
}
