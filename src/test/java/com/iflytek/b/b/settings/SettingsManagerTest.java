/*
 * Checks three things. An instance exists only after init. A repeated init for the same name keeps
 * that instance. Values written reach the preferences store of that name.
 */
package com.iflytek.b.b.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    @Test
    public void valuesWrittenThroughOneInstanceAreReadAfterANewInit() {
        Context context = RuntimeEnvironment.getApplication();
        // No init has run for this name yet, so there is no instance.
        assertNull(SettingsManager.instance("VP_Test"));
        SettingsManager.init(context, "VP_Test");
        SettingsManager settings = SettingsManager.instance("VP_Test");
        settings.setInt("count", 3);
        settings.setString("uid", "u1");

        SettingsManager.init(context, "VP_Test");
        assertSame(settings, SettingsManager.instance("VP_Test"));
        // A separate store opened on the same name reads what the manager wrote.
        SharedPreferencesStore reopened = new SharedPreferencesStore(context, "VP_Test");
        assertEquals(3, reopened.getInt("count"));
        assertEquals("u1", reopened.getString("uid"));

        // Init with an empty name makes the SDK_IFLY_SETTING instance available, and count written
        // under VP_Test is not seen there.
        SettingsManager.init(context, "");
        assertEquals(0, SettingsManager.instance("SDK_IFLY_SETTING").getInt("count"));
    }
}
