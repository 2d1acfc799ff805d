/*
 * Supplies the client-side values sent with each request: device identifiers, network and screen
 * details, app and user identity, and optional location fields. Most getters return their own
 * field when it is not empty. Otherwise they ask DeviceEnvironment, CpuInfo, MacAddressUtil or
 * PlatformConfig on every call, so results follow the current device and config state. Location
 * fields have no fallback. The constructor is package-private, and RequestParams creates one per
 * instance.
 */
package com.iflytek.voiceplatform.request;

import com.iflytek.sdk.common.util.device.CpuInfo;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.sdk.common.util.device.MacAddressUtil;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.PlatformConfig;

public final class CommonParams {
    private String clientVersion;

    private String osId;

    private String ap;

    private String ua;

    private String df;

    private String imei;

    private String imsi;

    private String uid;

    private String userId;

    private String sid;

    private String appId;

    private String longitude;

    private String latitude;

    private String position;

    private String city;

    private String androidId;

    private String cpu;

    private String mac;

    private String cellId;

    private String density;

    /**
     * The only field with an initial value; getSource returns it as is.
     */
    private String source = "sdk";

    CommonParams() {}

    public String getImsi() {
        // Device fallbacks pass through trimToEmpty, whereas getClientVersion and the four
        // identity getters return their fallback value untouched.
        return !StringUtils.isEmpty(imsi) ? imsi : StringUtils.trimToEmpty(DeviceEnvironment.getImsi());
    }

    public String getImei() {
        return !StringUtils.isEmpty(imei) ? imei : StringUtils.trimToEmpty(DeviceEnvironment.getImei());
    }

    public String getOsId() {
        return !StringUtils.isEmpty(osId) ? osId : StringUtils.trimToEmpty(DeviceEnvironment.getOsName());
    }

    public String getUa() {
        return !StringUtils.isEmpty(ua) ? ua : StringUtils.trimToEmpty(DeviceEnvironment.getMemoryInfo());
    }

    public String getAp() {
        // The network type object is turned into text with toString before trimming.
        return !StringUtils.isEmpty(ap) ? ap : StringUtils.trimToEmpty(DeviceEnvironment.getNetworkType().toString());
    }

    public String getDf() {
        return !StringUtils.isEmpty(df) ? df : StringUtils.trimToEmpty(PlatformConfig.getDeviceName());
    }

    public String getClientVersion() {
        return !StringUtils.isEmpty(clientVersion) ? clientVersion : DeviceEnvironment.getAppVersion();
    }

    public String getAndroidId() {
        return !StringUtils.isEmpty(androidId) ? androidId :
                StringUtils.trimToEmpty(DeviceEnvironment.getAndroidId());
    }

    public String getCpu() {
        return !StringUtils.isEmpty(cpu) ? cpu :
                StringUtils.trimToEmpty(CpuInfo.getSerialNumber());
    }

    public String getMac() {
        return !StringUtils.isEmpty(mac) ? mac :
                StringUtils.trimToEmpty(MacAddressUtil.getMacAddress());
    }

    public String getCellId() {
        return !StringUtils.isEmpty(cellId) ? cellId :
                StringUtils.trimToEmpty(DeviceEnvironment.getCellInfo());
    }

    public String getDensity() {
        // The density number is turned into text with String.valueOf before trimming.
        return !StringUtils.isEmpty(density) ? density :
                StringUtils.trimToEmpty(String.valueOf(DeviceEnvironment.getScreenDensity()));
    }

    public String getUid() {
        return !StringUtils.isEmpty(uid) ? uid : PlatformConfig.getUid();
    }

    public String getUserId() {
        return !StringUtils.isEmpty(userId) ? userId : PlatformConfig.getPassportName();
    }

    public String getSid() {
        return !StringUtils.isEmpty(sid) ? sid : PlatformConfig.getPassportId();
    }

    public String getAppId() {
        return !StringUtils.isEmpty(appId) ? appId : PlatformConfig.getAppId();
    }

    /**
     * No fallback: this and the other location getters return the raw field, null unless assigned.
     */
    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getPosition() {
        return position;
    }

    public String getCity() {
        return city;
    }

    public String getSource() {
        return source;
    }
}
