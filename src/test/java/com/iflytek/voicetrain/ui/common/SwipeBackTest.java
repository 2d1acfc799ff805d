/*
 * Checks that a BaseActivity subclass with swipe-back turned on finishes after a rightward drag
 * and stays open after a leftward one. swipe() feeds down, move and up events through
 * dispatchTouchEvent. The move sits halfway between the two x positions, and y drifts by one pixel
 * per event.
 */
package com.iflytek.voicetrain.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.base.lifecycle.ActivityMonitor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceEnvironment.init(app);
        ActivityMonitor.init(app);
    }

    @Test
    public void swipeRightClosesTheScreenAndSwipeLeftDoesNot() {
        SwipeBackActivity activity = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
        // Right to left comes first, so the finish seen later can only come from the left-to-right
        // drag.
        swipe(activity, 300, 10);
        assertFalse(activity.isFinishing());
        swipe(activity, 10, 300);
        assertTrue(activity.isFinishing());
    }

    private static void swipe(BaseActivity activity, float fromX, float toX) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        // Events are 20 ms apart, with the move placed between down and up so the gesture is a
        // drag rather than a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 101, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, 102, 0));
    }

    /**
     * Public and static so it can be instantiated as an activity; it changes only the swipe-back
     * switch.
     */
    public static final class SwipeBackActivity extends BaseActivity {
        @Override
        protected boolean isSwipeBackEnabled() {
            return true;
        }
    }
}
