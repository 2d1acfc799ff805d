/*
 * Connection categories returned by DeviceEnvironment.getNetworkType; WIFI comes from its own
 * Wi-Fi check.
 */
package com.iflytek.sdk.common.util.device;

/**
 * 网络类型枚举
 */
public enum NetworkType {
	WIFI, CMWAP, CTWAP, UNIWAP, CMNET, UNINET, CTNET, UNKNOWN
}
