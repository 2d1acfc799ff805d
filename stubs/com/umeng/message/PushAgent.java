package com.umeng.message;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK (an outside service, not served by any registry): no push
 * server; registration gives a random device token, an alias is accepted as given, and each call
 * is written to the log under the tag "PushAgent".
 */
public final class PushAgent {
    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString();

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Calls back at once on the caller's thread, unlike Umeng's SDK.
     */
    public void register(IUmengRegisterCallback callback) {
        Log.i(TAG, "register " + deviceToken);
        callback.onSuccess(deviceToken);
    }

    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callback) {
        Log.i(TAG, "addExclusiveAlias " + type + " " + alias);
        callback.onMessage(true, "alias set");
    }

    public void onAppStart() {
    }
}
