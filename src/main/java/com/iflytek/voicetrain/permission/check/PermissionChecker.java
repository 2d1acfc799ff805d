/*
 * Reports the runtime state of one permission as a PermissionStatus. When
 * SdkVersion.isMarshmallowOrLater is false, or the context is null or StringUtils.isEmpty accepts
 * the permission, it answers granted without asking the system. Otherwise it asks
 * checkSelfPermission, and for a refused permission an Activity context also uses the rationale
 * flag to choose between denied and unrationale.
 */
package com.iflytek.voicetrain.permission.check;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.sdk.common.util.device.SdkVersion;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voicetrain.permission.model.PermissionStatus;

/**
 * 判断运行时权限工具类(6.0以上)
 */
public final class PermissionChecker {

    /**
     * 检测是否有某项权限
     *
     * @param ctx        调用该方法的activity环境
     * @param permission 权限字符串
     * @return 权限状态
     */
    @TargetApi(23)
    public static PermissionStatus checkPermission(Context ctx, String permission) {
        if (!SdkVersion.isMarshmallowOrLater()) {
            return PermissionStatus.granted;
        }

        if (ctx == null || StringUtils.isEmpty(permission)) {
            return PermissionStatus.granted;
        }

        if (ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.granted;
        } else {
            // Only an Activity can answer shouldShowRequestPermissionRationale, so a refused
            // permission checked from any other context is reported as denied.
            if (ctx instanceof Activity) {
                boolean rationale = ((Activity) ctx).shouldShowRequestPermissionRationale(permission);
                // A true flag maps to denied; false maps to unrationale. The platform also returns
                // false before the first request.
                return rationale ? PermissionStatus.denied : PermissionStatus.unrationale;
            } else {
                return PermissionStatus.denied;
            }
        }
    }
}
