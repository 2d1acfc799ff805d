/*
 * Verifies that activity lifecycle events and push alias calls reach the analytics and push
 * agents. It does this by searching Robolectric's captured log for the line each agent call writes
 * under its tag. setUp resets ActivityMonitor's singleton through reflection, initialises it on
 * the current Application, and registers the stats helper on the default event bus. After that,
 * resume and pause of any activity are forwarded.
 */
package com.iflytek.voicetrain.stats;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.base.lifecycle.ActivityMonitor;
import com.iflytek.voicetrain.push.PushController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Analytics sessions and the push alias reach the Umeng stand-ins, which log each call.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndPushTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A process has one Application, but Robolectric makes one per test: let the monitor
        // watch this test's application.
        Field instance = ActivityMonitor.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ActivityMonitor.init(app);
        // As the app's start-up registers the analytics helper
        EventBuses.registerIfAbsent(UmengStatsHelper.getInstance(), BusThread.DEFAULT);
    }

    @Test
    public void activityResumeAndPauseReachTheAnalyticsSession() {
        // setup() runs create, start and resume, so the resume line is expected to be logged once
        // it returns; pause() then adds the pause line.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertLogged("MobclickAgent", "onResume " + Activity.class.getName());
        controller.pause();
        assertLogged("MobclickAgent", "onPause " + Activity.class.getName());
    }

    @Test
    public void userAliasReachesThePushService() {
        PushController.init(app);
        // register() is called before the alias is set; the expected line carries the alias type
        // and the user id after the method name.
        PushController.getInstance().register();
        PushController.getInstance().setExclusiveAlias("u100");
        assertLogged("PushAgent", "addExclusiveAlias voice_push u100");
    }

    private static void assertLogged(String tag, String message) {
        boolean found = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Any matching entry is enough; found is only ever OR-ed, so the order and repeats of
            // log lines do not matter.
            found |= item.msg.equals(message);
        }
        assertTrue(tag + ": " + message, found);
    }
}
