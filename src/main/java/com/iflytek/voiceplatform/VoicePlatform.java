/*
 * Entry point for the SDK. init copies its arguments into PlatformConfig, and getClient and
 * getTrainer build services from the context stored there, so init has to run first.
 */
package com.iflytek.voiceplatform;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.voiceplatform.source.RemoteVoiceSource;
import com.iflytek.voiceplatform.source.VoiceSource;
import com.iflytek.voiceplatform.train.SessionManager;
import com.iflytek.voiceplatform.train.VoiceTrainImpl;

public class VoicePlatform
{
    private static volatile VoiceSource client = null;

    /**
     * The context is kept only when it is non-null. The other values overwrite earlier ones, null
     * included.
     */
    public static void init(Context context, String appId, String channel,
                            String deviceName, String anonLoginUrl, String serverUrl)
    {
        PlatformConfig.setContext(context);
        PlatformConfig.setAppId(appId);
        PlatformConfig.setChannel(channel);
        PlatformConfig.setDeviceName(deviceName);
        PlatformConfig.setAnonLoginUrl(anonLoginUrl);
        PlatformConfig.setServerUrl(serverUrl);
    }

    public static void enableDebug()
    {
        SdkLogger.setEnabled(true);
    }

    public static void setPassport(UserInfo userInfo){
        PlatformConfig.setPassport(userInfo);
    }

    /**
     * Double-checked locking on the volatile field creates one RemoteVoiceSource per process,
     * using the context present at the first call. A later init does not replace it.
     */
    public static VoiceSource getClient()
    {
        if (client == null)
        {
            synchronized(VoicePlatform.class) {
                if (client == null)
                {
                    client = new RemoteVoiceSource(PlatformConfig
                            .getContext());
                }
            }
        }
        return client;
    }

    /**
     * Unlike getClient, this returns a new VoiceTrainImpl on every call.
     */
    public static SessionManager getTrainer(){
        return new VoiceTrainImpl(PlatformConfig.getContext());
    }
}
