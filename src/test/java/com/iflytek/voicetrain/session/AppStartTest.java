/*
 * Starts the application declared in the manifest and checks that start-up has set up the settings
 * stores, passport and platform config, and the synthesizer. It then logs in and builds a new
 * UserSessionManagerImpl to act as a restart, expecting it to read the same user. After logout, a
 * fresh manager is expected to be anonymous.
 */
package com.iflytek.voicetrain.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.drip.passport.sdk.PassportManager;
import com.iflytek.speech.SynthesizerManager;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voicetrain.ReadAssistantApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theManifestsApplicationRunsTheInitChainAndARestartRestoresTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReadAssistantApp);
        assertSame(app, ReadAssistantApp.getAppContext());
        assertNotNull(SettingsManager.instance("VP_Settings"));
        assertNotNull(SettingsManager.instance("AccountPlatform"));
        assertEquals("YOUR_PLATFORM_APP_ID", PassportManager.getConfig().getAid());
        assertEquals("http://train.example/do", PlatformConfig.getServerUrl());
        assertNotNull(SynthesizerManager.getInstance());

        UserSessions.get().login("u42", "13900000999", "nick", "", "sid42");
        // A new manager instance has to read the stored state rather than the live session, so
        // matching ids show the login outlived the restart.
        UserSession restarted = new UserSessionManagerImpl();
        assertEquals("u42", restarted.getUserInfo().getUserId());
        assertEquals("sid42", restarted.getUserInfo().getSid());
        UserSessions.get().login("u43", "13900000998", "nick", "", "sid43");
        // A second login replaces the first user rather than being refused.
        assertEquals("u43", UserSessions.get().getUserInfo().getUserId());
        UserSessions.get().logout();
        assertTrue(new UserSessionManagerImpl().isAnonymous());
    }
}
