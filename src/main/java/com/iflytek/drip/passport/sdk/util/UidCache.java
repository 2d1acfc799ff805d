/*
 * Keeps a device uid obtained by anonymous login, loaded from and saved to the settings under one
 * key. init must run after SettingHolder.initSettings, because the constructor reads the stored
 * uid; getInstance returns null until init has run. requestUid sends an XML description of the
 * device and app only when no uid is stored and no request is pending. AnonLoginCallback then
 * clears the pending flag, saves the uid through setUid and notifies the caller.
 */
package com.iflytek.drip.passport.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.sdk.common.util.device.CpuInfo;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.login.anonymous.AnonLoginFactory;
import com.iflytek.login.anonymous.AnonLoginInfo;
import com.iflytek.login.anonymous.AnonLoginRequester;
import com.iflytek.xml.tree.XmlElement;

public final class UidCache {

    /**
     * Each init builds a new instance, which reloads the uid from settings and starts with no
     * request pending.
     */
    private static UidCache instance = null;

    private AnonLoginRequester client;
    private ResultCallback<AnonLoginInfo> loginCallback;
    /**
     * The callback of the requestUid call that sent the request in flight; AnonLoginCallback
     * reports to that one.
     */
    UidCallback callback;

    /**
     * Null or empty means no uid yet; getUid reports null as an empty string.
     */
    private String uid;

    private boolean requesting = false;

    private UidCache(Context ctx) {
        loginCallback = new AnonLoginCallback(this);
        uid = SettingHolder.getSettings().getString("UidCacheUtil.UID_KEY");
        client = AnonLoginFactory.create(ctx);
    }

    public static void init(Context ctx) {
        instance = new UidCache(ctx);
    }

    public static UidCache getInstance() {
        return instance;
    }

    /**
     * A stored uid means immediate success with no network call. A request already in flight means
     * immediate failure, and the stored callback stays the one of the request in flight.
     */
    public synchronized void requestUid(UidCallback callback) {
        // For example, once a uid has been saved, every later call runs onSuccess at once on the
        // calling thread and sends nothing.
        if (!TextUtils.isEmpty(uid)) {
            SdkLogger.debug("UidCacheUtil", "requestUid but uid cache not empty");
            callback.onSuccess();
        } else if (isRequesting()) {
            SdkLogger.info("UidCacheUtil", "requestUid but already requesting");
            callback.onFailure();
        } else {
            // The flag is set before the request is sent and cleared when AnonLoginCallback
            // gets the result or the error.
            this.callback = callback;
            setRequesting(true);

            if (client != null) {
                // Each element carries a string value. caller, uid and sid are sent empty; aid and
                // df come from the PassportManager config, and the rest come from the device.
                XmlElement base = new XmlElement("base");

                String imei = DeviceEnvironment.getImei();
                String androidId = DeviceEnvironment.getAndroidId();

                XmlElement eAid = base.createSubElement("aid");
                eAid.setValue(PassportManager.getConfig().getAid());

                XmlElement eImei = base.createSubElement("imei");
                eImei.setValue(imei);

                XmlElement eImsi = base.createSubElement("imsi");
                eImsi.setValue(DeviceEnvironment.getImsi());

                XmlElement eCaller = base.createSubElement("caller");
                eCaller.setValue("");

                XmlElement eOsId = base.createSubElement("osid");
                eOsId.setValue(DeviceEnvironment.getOsName());

                XmlElement eUa = base.createSubElement("ua");
                eUa.setValue(DeviceEnvironment.getMemoryInfo());

                XmlElement eVersion = base.createSubElement("version");
                eVersion.setValue(DeviceEnvironment.getAppVersion());

                XmlElement eDf = base.createSubElement("df");
                eDf.setValue(PassportManager.getConfig().getDf());

                XmlElement eUid = base.createSubElement("uid");
                eUid.setValue("");

                XmlElement eUuid = base.createSubElement("uuid");
                eUuid.setValue(DeviceEnvironment.getExtraInfo());

                XmlElement eMac = base.createSubElement("mac");
                eMac.setValue(DeviceEnvironment.getMacAddress());

                XmlElement eCpu = base.createSubElement("cpu");
                eCpu.setValue(CpuInfo.getSerialNumber());

                XmlElement eAndroidId = base.createSubElement("androidid");
                eAndroidId.setValue(androidId);

                XmlElement eSid = base.createSubElement("sid");
                eSid.setValue("");

                XmlElement eAp = base.createSubElement("ap");
                eAp.setValue(DeviceEnvironment.getNetworkType().toString());

                // The reply reaches loginCallback, which clears requesting; until then the flag
                // stays set, so overlapping calls fail at once.
                client.request("https://account.example/api/do.aspx", base, loginCallback);
            }
        }

    }

    /**
     * Never returns null, so callers can test for emptiness without a null check.
     */
    public synchronized String getUid() {
        return uid == null ? "" : uid;
    }

    /**
     * Null or empty input is ignored, so a failed login never erases a stored uid; a valid uid is
     * kept in memory and also persisted.
     */
    public synchronized void setUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
            SettingHolder.getSettings().setString("UidCacheUtil.UID_KEY", uid);
        }
    }

    private synchronized boolean isRequesting() {
        return requesting;
    }

    /**
     * Package-private so AnonLoginCallback can clear it. It shares the instance lock with
     * requestUid, so it cannot run between requestUid's check and its setting of the flag.
     */
    synchronized void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }
}
