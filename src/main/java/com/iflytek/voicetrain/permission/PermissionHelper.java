/*
 * Static entry point for permission requests. init creates one shared PermissionManager, and
 * requestPermissions wraps each request in a BasePermissionInterceptor and queues it there.
 */
package com.iflytek.voicetrain.permission;

import android.content.Context;

import com.iflytek.voicetrain.permission.interceptor.PermissionResultListener;
import com.iflytek.voicetrain.permission.manager.PermissionManager;

import java.util.List;

/**
 * 申请权限的帮助类，初始化管理类
 */
public final class PermissionHelper {

    private static PermissionManager manager;

    public static void init(Context context){
        // Double-checked, so concurrent first calls create only one manager; later calls keep the
        // first context.
        if(manager == null){
            synchronized (PermissionHelper.class){
                if(manager == null){
                    manager = new PermissionManager(context);
                }
            }
        }
    }

    public static void requestPermissions(Context context, List<String> permList,
                                          PermissionResultListener listener){
        BasePermissionInterceptor interceptor = new BasePermissionInterceptor(context, permList, listener);
        // Before init has run, the interceptor is dropped and the listener is never called.
        if(manager != null){
            manager.addRequest(interceptor);
        }
    }


}
