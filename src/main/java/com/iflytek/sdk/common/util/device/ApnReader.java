/*
 * Maps the SIM's mobile network code to a NetworkType. It reads the code through a SimInfoManager,
 * making one from the context when none is passed in.
 */
package com.iflytek.sdk.common.util.device;

import android.content.Context;

/**
 * Mobile network type from the SIM's operator code; never null.
 */
final class ApnReader {

	private final SimInfoManager simInfo;

	ApnReader(Context context, SimInfoManager simInfo) {
		this.simInfo = simInfo != null ? simInfo : new SimInfoManager(context);
	}

	final NetworkType getNetworkType() {
		String mnc = simInfo.getMobileNetworkCode();
		// A switch on a null String throws NullPointerException, so a missing code returns UNKNOWN
		// first.
		if (mnc == null) {
			return NetworkType.UNKNOWN;
		}
		switch (mnc) {
			case "00":
			case "02":
			case "04":
			case "07":
				return NetworkType.CMNET;
			case "01":
			case "06":
			case "09":
				return NetworkType.UNINET;
			case "03":
			case "05":
			case "11":
				return NetworkType.CTNET;
			default:
				return NetworkType.UNKNOWN;
		}
	}
}
