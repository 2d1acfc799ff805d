/*
 * Checks microphone permission requests made through PermissionHelper under Robolectric. When the
 * permission is already held, the listener gets its answer and no activity starts. Otherwise a
 * RequestPermissionActivity is started, and its permission result is passed on to the listener.
 * Each test calls request(), which pumps the main looper until the listener has an answer or an
 * activity start is queued. startRequestActivity() then builds the queued activity and checks what
 * it asked the system for. A separate test swaps MicrophoneChecker's static audio format to reach
 * the unavailable case.
 */
package com.iflytek.voicetrain.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Looper;

import com.iflytek.voicetrain.permission.interceptor.PermissionResultListener;
import com.iflytek.voicetrain.permission.model.PermissionAction;
import com.iflytek.voicetrain.permission.model.PermissionStatus;
import com.iflytek.voicetrain.ui.common.MicrophoneChecker;
import com.iflytek.voicetrain.ui.common.RequestPermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

/**
 * Microphone permission request. The user's answer to the system dialog is the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String MIC = Manifest.permission.RECORD_AUDIO;

    private Application app;
    /**
     * JUnit makes a new test instance for each test, so this listener's result starts out null
     * every time.
     */
    private final Listener listener = new Listener();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Init runs before every test because Robolectric gives each test a fresh Application.
        PermissionHelper.init(app);
    }

    @Test
    public void grantedPermissionIsAnsweredAtOnce() {
        // Granting before request() is what lets the answer arrive with no activity; the
        // assertNull below checks that nothing was started.
        shadowOf(app).grantPermissions(MIC);
        request();
        assertEquals(PermissionStatus.granted, listener.status());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void grantInTheRequestActivityReachesTheListener() {
        RequestPermissionActivity activity = startRequestActivity();
        // The grant is applied to the application as well as passed in the result array, so both
        // say the permission is held.
        shadowOf(app).grantPermissions(MIC);
        // 101 is the request code the activity asked with, as startRequestActivity checks.
        activity.onRequestPermissionsResult(101, new String[]{MIC}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PermissionStatus.granted, listener.status());
    }

    @Test
    public void refusalInTheRequestActivityReachesTheListener() {
        RequestPermissionActivity activity = startRequestActivity();
        activity.onRequestPermissionsResult(101, new String[]{MIC}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial from the activity is expected to reach the listener as the unrationale status.
        assertEquals(PermissionStatus.unrationale, listener.status());
    }

    @Test
    public void aMicrophoneWithoutTheCheckedFormatIsReportedUnavailable() {
        // This device's microphone offers no 8-bit input: its minimum buffer size is an error code.
        int format = MicrophoneChecker.audioFormat;
        // Restored in finally because audioFormat is static and would otherwise carry into later
        // tests in the same JVM.
        MicrophoneChecker.audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        try {
            assertFalse(MicrophoneChecker.isRecordingAvailable());
        } finally {
            MicrophoneChecker.audioFormat = format;
        }
    }

    private RequestPermissionActivity startRequestActivity() {
        request();
        // A null result shows the request did not answer at once, so it had to go through the
        // activity.
        assertNull(listener.result);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestPermissionActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, where it makes the
        // permission request that the shadow records.
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(MIC, asked.requestedPermissions[0]);
        return activity;
    }

    /** The request is handled on the app-load thread: wait until it answers or asks. */
    private void request() {
        PermissionHelper.requestPermissions(app, Collections.singletonList(MIC), listener);
        long end = System.currentTimeMillis() + 5000;
        // peekNextStartedActivity leaves the intent queued, so startRequestActivity can still take
        // it with getNextStartedActivity.
        do {
            // idle() runs only the tasks already due; repeating it lets work posted from the
            // app-load thread arrive between rounds, with the five-second limit keeping a lost
            // answer from hanging the test.
            shadowOf(Looper.getMainLooper()).idle();
        } while (listener.result == null && shadowOf(app).peekNextStartedActivity() == null
                && System.currentTimeMillis() < end);
    }

    private static final class Listener implements PermissionResultListener {
        List<PermissionAction> result;

        @Override
        public void onPermissionsResult(List<PermissionAction> result) {
            this.result = result;
        }

        /**
         * Fails with "no answer" when no callback came, then requires exactly one action, for the
         * microphone, before returning its status.
         */
        PermissionStatus status() {
            assertNotNull("no answer", result);
            assertEquals(1, result.size());
            assertEquals(MIC, result.get(0).getAction());
            return result.get(0).getStatus();
        }
    }
}
