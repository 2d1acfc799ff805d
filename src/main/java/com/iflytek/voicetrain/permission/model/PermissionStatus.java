/*
 * The three results PermissionChecker.checkPermission can give for one permission.
 */
package com.iflytek.voicetrain.permission.model;

public enum PermissionStatus {
    granted,
    denied,
    unrationale
}
