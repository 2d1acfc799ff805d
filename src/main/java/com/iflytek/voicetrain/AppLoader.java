/*
 * Runs app startup in two stages. initHigh runs on its caller's thread and sets up settings,
 * device info, Umeng statistics, the event bus, activity tracking, speech synthesis, the voice
 * platform and passport, in that order. The message MSG_LOW_PRIORITY, handled in execute, later
 * sets up permissions. Both stages read the context from the AppInitializer held weakly and do
 * nothing if it is gone or its context is null.
 */
package com.iflytek.voicetrain;

import android.app.Application;
import android.content.Context;
import android.os.Message;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfoBuilder;
import com.iflytek.os.thread.CallbackHandler;
import com.iflytek.os.thread.config.ThreadType;
import com.iflytek.speech.SynthesizeConfig;
import com.iflytek.speech.SynthesizerManager;
import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voiceplatform.settings.SettingsInitializer;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.base.lifecycle.ActivityMonitor;
import com.iflytek.voicetrain.permission.PermissionHelper;
import com.iflytek.voicetrain.push.PushController;
import com.iflytek.voicetrain.session.UserSession;
import com.iflytek.voicetrain.session.UserSessions;
import com.iflytek.voicetrain.stats.UmengStatsHelper;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

final class AppLoader extends CallbackHandler {
    private static final String TAG = "AppLoader";

    static final int MSG_LOW_PRIORITY = 2;

    /**
     * Weak so this handler does not keep its AppInitializer alive.
     */
    private WeakReference<AppInitializer> hostRef;

    AppLoader(AppInitializer host) {
        super(ThreadType.APP_LOAD_THREAD, 0);
        this.hostRef = new WeakReference<>(host);
    }

    @Override
    protected final void execute(Message msg) {
        AppInitializer host = hostRef.get();
        if (host == null || host.context == null) {
            return;
        }

        switch (msg.what) {
            case MSG_LOW_PRIORITY:
                SdkLogger.debug(TAG, "MSG_LOW_PRIORITY");
                PermissionHelper.init(host.context);
                break;

            default:
                break;
        }
    }

    public final void initHigh() {
        AppInitializer host = hostRef.get();
        if (null == host || host.context == null) {
            return;
        }
        executeHighImpl(host.context);
    }

    private void executeHighImpl(Context context) {
        SdkLogger.debug(TAG, "executeHighImpl start t= " + System.currentTimeMillis());

        SettingsInitializer.initialize(context);
        DeviceEnvironment.init(context);

        UmengStatsHelper statsHelper = initUmengSdk(context);

        // registerIfAbsent keeps a repeated init from registering the stats helper twice.
        EventBuses.registerIfAbsent(statsHelper, BusThread.DEFAULT);
        // Activity tracking needs an Application; ReadAssistantApp supplies itself, so this holds
        // in the normal path.
        if (context instanceof Application) {
            ActivityMonitor.init((Application) context);
        }
        initIflytekSdk(context);

        initVoiceplatformSdk(context);

        initPassport(context);
        SdkLogger.debug(TAG, "executeHighImpl end t= " + System.currentTimeMillis());
    }

    private UmengStatsHelper initUmengSdk(Context context) {
        UmengStatsHelper statsHelper = UmengStatsHelper.getInstance();
        SdkLogger.debug("UMengStatsHelper", "init()");
        // A failure in Umeng setup is only logged; startup goes on and the helper is still
        // returned.
        try {
            MobclickAgent.setCatchUncaughtExceptions(false);
            // Umeng debug output follows the app's logging switch, which ReadAssistantApp sets in
            // attachBaseContext.
            MobclickAgent.setDebugMode(SdkLogger.isEnabled());
            AnalyticsConfig.enableEncrypt(true);
            AnalyticsConfig.setChannel("96010013");
        } catch (Exception e) {
            SdkLogger.error("UMengStatsHelper", "init() failed", e);
        }
        return statsHelper;
    }

    private void initIflytekSdk(Context context) {
        SynthesizeConfig config = new SynthesizeConfig();
        config.setAppId("YOUR_SPEECH_APP_ID");
        config.setDownloadFrom("96010013");
        config.setServerUrl("http://tts.example/msp.do");
        config.resetTimeout();
        SynthesizerManager.init(context, config);
    }

    private void initVoiceplatformSdk(Context context) {
        // Debug mode is turned on before init, so init itself runs with it.
        VoicePlatform.enableDebug();
        VoicePlatform.init(context, "YOUR_PLATFORM_APP_ID", "YOUR_APP_KEY",
                "96010013", "http://config.example/service/do.aspx", "http://train.example/do");

        UserSession session = UserSessions.get();
        // Only a signed-in session with user info is forwarded; for example, an anonymous session
        // leaves the voice platform without a passport and the push alias unset.
        if (!session.isAnonymous() && session.getUserInfo() != null) {
            UserInfo passport = new UserInfo();
            passport.setUserId(session.getUserInfo().getUserId());
            passport.setSid(session.getUserInfo().getSid());
            VoicePlatform.setPassport(passport);
            // The push alias is the user id, so pushes can target this signed-in user.
            PushController.getInstance().setExclusiveAlias(session.getUserInfo().getUserId());
        }
    }

    private void initPassport(Context context) {
        UserInfoBuilder builder = new UserInfoBuilder();
        builder.setAppId("YOUR_PLATFORM_APP_ID");
        builder.setDownloadId("96010013");
        builder.markLoggedIn();
        // Called after the voice platform setup, so initPassport comes last in executeHighImpl.
        PassportManager.init(context, builder.build());
    }
}
