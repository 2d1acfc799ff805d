/*
 * Queues permission interceptors onto its PermissionHandler, so each request runs later on that
 * handler's thread instead of inside addRequest.
 */
package com.iflytek.voicetrain.permission.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.permission.interceptor.PermissionInterceptor;

/**
 * 权限的管理类
 */

public final class PermissionManager {

    /**
     * Message what value that PermissionHandler switches on; it ignores any other value.
     */
    static final int requestMessageType = 1000;

    private Handler handler;

    private Context context;

    public PermissionManager(Context context) {
        handler = new PermissionHandler(this);
        this.context = context;
    }

    public final void addRequest(PermissionInterceptor interceptor) {
        SdkLogger.debug("PermissionManager", "addRequest");
        Message msg = handler.obtainMessage();
        msg.what = requestMessageType;
        msg.obj = interceptor;
        handler.sendMessage(msg);
    }
}
