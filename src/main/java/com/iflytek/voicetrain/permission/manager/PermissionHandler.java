/*
 * Runs queued permission requests on the looper this Handler was created on. For each message of
 * requestMessageType, it calls init and then start on the interceptor held in msg.obj.
 */
package com.iflytek.voicetrain.permission.manager;

import android.os.Handler;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.permission.interceptor.PermissionInterceptor;

/**
 * Handler的具体实现类
 */
final class PermissionHandler extends Handler{

    private final PermissionManager manager;

    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper, so
     * PermissionManager must be built on a thread that has one.
     */
    PermissionHandler(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case PermissionManager.requestMessageType:
                PermissionInterceptor interceptor = null;
                try {
                    interceptor = (PermissionInterceptor) msg.obj;

                    SdkLogger.debug("PermissionManager", "handleAddRequest");
                    if(interceptor != null) {
                        interceptor.init();
                        interceptor.start();
                    }
                } catch (Exception e) {
                    //打印日志
                    SdkLogger.debug("PermissionManager", "handleMessage error", e);
                    // If init or start throws, destroy unregisters the interceptor from the event
                    // bus so it receives no later reports.
                    if(interceptor != null){
                        interceptor.destroy();
                    }
                }
                break;
            default:
                break;
        }
    }
}
