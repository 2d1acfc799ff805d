/*
 * Receives one PermissionAction per requested permission once a permission request finishes.
 */
package com.iflytek.voicetrain.permission.interceptor;

import com.iflytek.voicetrain.permission.model.PermissionAction;

import java.util.List;

/**
 * 对外权限申请接口
 */
public interface PermissionResultListener {

    void onPermissionsResult(List<PermissionAction> result);

}
