/*
 * Reports whether the device runs API level 23 (M) or later, which is the level this code treats
 * as supporting runtime permissions.
 */
package com.iflytek.sdk.common.util.device;

import android.os.Build;

public final class SdkVersion {
	public static final boolean isMarshmallowOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static final boolean isRuntimePermissionSupported() {
		return isMarshmallowOrLater();
	}
}
