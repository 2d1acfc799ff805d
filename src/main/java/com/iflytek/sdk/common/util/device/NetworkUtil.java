/*
 * Names the active connection: "unknown" when there is none, "wifi" for Wi-Fi, and otherwise the
 * network's subtype name. A SecurityException from the lookup is swallowed and so also gives
 * "unknown".
 */
package com.iflytek.sdk.common.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

	public static String getNetworkName(Context context) {
		NetworkInfo networkInfo = getActiveNetworkInfo(context);

		if (networkInfo == null)
			return "unknown";
		else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			return "wifi";
		else
			return networkInfo.getSubtypeName();
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = null;
		try {
			networkInfo = connectivityManager.getActiveNetworkInfo();
		} catch (SecurityException e) {
		}
		return networkInfo;
	}
}
