/*
 * Drives the launcher path end to end. The launcher intent is resolved to JumpActivity, which
 * finishes and starts Home, and Home is then built from that intent. The tests check the splash
 * overlay with its skip button, which goes away after two seconds of looper time or on a tap. They
 * also check the three bottom tabs, which switch the ViewPager page, the action-bar title and the
 * action buttons. A StatusEvent posted on the STATUS bus switches back to the first page.
 */
package com.iflytek.voicetrain.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.ui.browser.BrowserActivity;
import com.iflytek.voicetrain.ui.common.StatusEvent;
import com.iflytek.voicetrain.ui.main.audition.ArticleEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theLauncherOpensHomeWithThreeTabsAndASplashThatGoesAfterTwoSeconds() throws Exception {
        Home home = launch();
        // The title is read from the action bar's centre view, and the first tab is selected at
        // launch.
        assertEquals("声音训练", title(home));
        assertTrue(home.findViewById(R.id.home_tab_audition_icon).isSelected());
        assertTrue(home.findViewById(R.id.home_tab_about_layout).isShown());
        assertTrue(home.findViewById(R.id.news_ads_skip).isShown());

        // Advancing the main looper in two 1000 ms steps shows the splash still present after one
        // second and its view gone from the hierarchy after two, so findViewById returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(home.findViewById(R.id.news_ads_skip).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(home.findViewById(R.id.news_ads_skip));
    }

    @Test
    public void skipClosesTheSplashAndTabsAndStatusEventsSwitchPages() throws Exception {
        Home home = launch();
        home.findViewById(R.id.news_ads_skip).performClick();
        // Idling runs anything the tap posted before the view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.findViewById(R.id.news_ads_skip));

        ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_pager);
        home.findViewById(R.id.home_tab_my_layout).performClick();
        // Tab clicks change the page at once, with no looper idle needed.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的声音", title(home));
        assertTrue(home.findViewById(R.id.home_tab_my_icon).isSelected());
        assertFalse(home.findViewById(R.id.home_tab_audition_icon).isSelected());
        assertTrue(home.findViewById(R.id.actionbar_action).isShown());
        home.findViewById(R.id.actionbar_action_box).performClick();
        // On the second page the first action-bar action opens ArticleEditActivity and the second
        // opens BrowserActivity.
        assertEquals(ArticleEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.actionbar_second_action_box).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.home_tab_about_layout).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("个人中心", title(home));
        // The third page hides the action button again.
        assertFalse(home.findViewById(R.id.actionbar_action).isShown());

        StatusEvent goRecord = new StatusEvent("000000", "");
        // Status 0 is the value the asserts below expect to bring the pager back to page 0.
        goRecord.setStatus(0);
        EventBuses.getBus(BusThread.STATUS).post(goRecord);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("声音训练", title(home));
    }

    private static Home launch() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first resolved activity, so this needs the launcher intent to resolve
        // to at least one.
        assertEquals(JumpActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        JumpActivity jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        // JumpActivity finishes during setup, leaving only the started Home intent behind.
        assertTrue(jump.isFinishing());
        Intent intent = shadowOf(jump).getNextStartedActivity();
        assertEquals(Home.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Home.class, intent).setup().get();
    }

    private static String title(Home home) {
        return ((TextView) home.findViewById(R.id.actionbar_center)).getText().toString();
    }
}
