/*
 * Captures the active network once, at construction. getNetworkType then reports that snapshot as
 * a ConnectivityManager type constant, or -1 when there was no manager or active network or the
 * lookup threw.
 */
package com.iflytek.sdk.common.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.b.b.util.SdkLogger;

/**
 * 
 * 用于读取网络状态
 */
final class NetworkStateReader {
	private ConnectivityManager connectivityManager = null;;
	private NetworkInfo activeNetworkInfo = null;

	NetworkStateReader(Context context) {

		try {
			this.connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (this.connectivityManager != null) { // ConnectivityManager 可能为null
				this.activeNetworkInfo = this.connectivityManager
						.getActiveNetworkInfo();
			}
		} catch (Exception e) {
			SdkLogger.error("", "", e);
		}
	}

	/**
	 * 链接的网络类型
	 */
	final int getNetworkType() {
		return this.activeNetworkInfo != null ? this.activeNetworkInfo
				.getType() : -1;
	}
}
