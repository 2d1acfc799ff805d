/*
 * Mutable holder of device attributes, all starting null except networkId at -1. Accessors are
 * present only for model and network type (read and write), carrier (write only) and timezone
 * (read only). Nothing here assigns timezone, so getTimezone returns null.
 */
package com.iflytek.sdk.common.util.device;

public final class DeviceInfo {
	private String brand = null;
	private String model = null;
	private int networkId = -1;
	private String networkType = null;
	private String carrier = null;
	private String osVersion = null;
	private String cpuAbi = null;
	private String resolution = null;
	private String language = null;
	private String region = null;
	private String timezone = null;
	private String locale = null;

	public DeviceInfo() {
	}

	public String getModel() {
		return this.model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getNetworkType() {
		return this.networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getTimezone() {
		return this.timezone;
	}

}
