/*
 * Holds SDK-wide settings in static fields that VoicePlatform.init fills and the rest of the code
 * reads back. Every value lives only in memory except the uid. setUid also persists the uid under
 * the VP_Settings store, and getUid reloads it from there when the in-memory copy is empty.
 * Nothing checks that init ran, so each getter returns null until its setter has been called.
 */
package com.iflytek.voiceplatform;

import android.content.Context;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.drip.passport.sdk.model.UserInfo;

public final class PlatformConfig
{
    private static Context context = null;
    
    private static String appId = null;
    private static String uid = null;

    private static String accessToken = null;
    private static String anonLoginUrl = null;

    private static String serverUrl = null;
    private static String deviceName = null;

    private static UserInfo passport;

    public static Context getContext()
    {
        return context;
    }

    /**
     * A null argument is ignored, which leaves any earlier context in place. Otherwise only the
     * application context is kept, so an Activity passed in is not held statically.
     */
    public static void setContext(Context context)
    {
        if (context != null)
        {
            PlatformConfig.context = context
                    .getApplicationContext();
        }
    }

    public static void setAppId(String appId)
    {
        PlatformConfig.appId = appId;
    }

    public static void setChannel(String channel)
    {
        PlatformConfig.channel = channel;
    }

    private static String channel;

    public static String getAppId()
    {
        return appId;
    }

    /**
     * A null or empty cached uid triggers a read of setting_voice_platform_uid, so a uid saved in
     * an earlier process comes back after a restart.
     */
    public static String getUid()
    {
        if (StringUtils.isEmpty(uid))
        {
            uid = SettingsManager
                    .get("VP_Settings").getString("setting_voice_platform_uid");
        }

        return uid;
    }

    /**
     * Updates the cache and the persisted setting together, so a later getUid returns this value
     * without reading the store.
     */
    public static void setUid(String uid)
    {
        PlatformConfig.uid = uid;

        SettingsManager
                .get("VP_Settings").setString("setting_voice_platform_uid",
                        uid);
    }



    public static void setPassport(UserInfo passport)
    {
        PlatformConfig.passport = passport;
    }

    /**
     * Returns the passport's user id, or an empty string before setPassport is called or after it
     * is given null.
     */
    public static String getPassportName(){
        return passport!=null?passport.getUserId():"";
    }

    /**
     * Returns the passport's sid, with the same empty-string fallback as getPassportName.
     */
    public static String getPassportId(){
        return passport!=null?passport.getSid():"";
    }

    public static void clearAccessToken(){
        accessToken = null;
    }

    public static String getAccessToken(){
        return accessToken;
    }

    public static void setAnonLoginUrl(String anonLoginUrl)
    {
        PlatformConfig.anonLoginUrl = anonLoginUrl;
    }

    public static String getAnonLoginUrl(){
        return anonLoginUrl;
    }

    public static void setServerUrl(String serverUrl){
        PlatformConfig.serverUrl = serverUrl;
    }

    public static String getServerUrl()
    {
        return serverUrl;
    }

    public static void setDeviceName(String deviceName)
    {
        PlatformConfig.deviceName = deviceName;
    }

    public static String getDeviceName(){
        return deviceName;
    }
}
