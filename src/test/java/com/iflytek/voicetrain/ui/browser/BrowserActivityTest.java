/*
 * Drives BrowserActivity through ActivityUtil.startBrowser. open() checks the intent the helper
 * starts and builds the activity from it, and client() and chrome() fetch the WebViewClient and
 * WebChromeClient the activity installed on its WebView. The tests cover the loaded URL and the
 * title rule, the error view and reload, the progress bar, back navigation, the JavaScript prompt
 * bridge and the refusal of location. ShadowWebView records the loads, reloads and history they
 * check.
 */
package com.iflytek.voicetrain.ui.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.lifecycle.ActivityMonitor;
import com.iflytek.voicetrain.base.util.ActivityUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The in-app browser. There is no web engine here: the test plays the page's part by calling the
 * WebViewClient and WebChromeClient callbacks a page would cause.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    private static final String URL = "http://docs.example/help/user_help.html";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both are initialised in setUp since each test gets a new Application.
        DeviceEnvironment.init(app);
        ActivityMonitor.init(app);
    }

    @Test
    public void startBrowserLoadsTheUrlUnderTheGivenTitle() {
        BrowserActivity activity = open(BrowserData.create().setTitle("使用帮助").setUrl(URL));
        // The URL from BrowserData is what the WebView was told to load.
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        chrome(activity).onReceivedTitle(activity.webView, "Page title");
        // When BrowserData carries a title, the page's own title does not replace it.
        assertEquals("使用帮助", activity.titleView.getText().toString());
    }

    @Test
    public void withoutTitleAndUrlTheDefaultPageAndItsTitleShow() {
        BrowserActivity activity = open(BrowserData.create());
        // Without a URL the activity loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/web/base_document_detail_page.html",
                shadowOf(activity.webView).getLastLoadedUrl());
        chrome(activity).onReceivedTitle(activity.webView, "Page title");
        // Without a preset title, the title reported by the page is shown.
        assertEquals("Page title", activity.titleView.getText().toString());
    }

    @Test
    public void pageErrorShowsTheErrorViewAndATapReloads() {
        BrowserActivity activity = open(BrowserData.create().setTitle("t").setUrl(URL));
        View errorView = activity.findViewById(R.id.browser_web_error);
        assertEquals(View.GONE, errorView.getVisibility());

        // An error swaps the WebView for the error view.
        client(activity).onReceivedError(activity.webView, -2, "net::ERR", URL);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());

        errorView.performClick();
        // The tap reloads once and hides the error view, but the WebView only shows again when
        // onPageFinished arrives.
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertEquals(View.GONE, errorView.getVisibility());
        client(activity).onPageFinished(activity.webView, URL);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    @Test
    public void progressShowsTheBarUntilTheLoadIsComplete() {
        BrowserActivity activity = open(BrowserData.create().setUrl(URL));
        View bar = activity.findViewById(R.id.browser_web_progress);
        chrome(activity).onProgressChanged(activity.webView, 40);
        // Each one-second idle gives any delayed visibility change time to run: at 40 the bar
        // still shows, at 100 it is gone after the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome(activity).onProgressChanged(activity.webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void backGoesBackThroughTheHistoryBeforeClosing() {
        BrowserActivity activity = open(BrowserData.create().setUrl(URL));
        ShadowWebView web = shadowOf(activity.webView);
        // Two history entries let the WebView go back, and a finished page with history shows the
        // close button.
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("http://docs.example/help/next.html");
        client(activity).onPageFinished(activity.webView, "http://docs.example/help/next.html");
        assertEquals(View.VISIBLE, activity.closeButton.getVisibility());

        View back = activity.findViewById(R.id.view_browser_titlebar_left_button);
        back.performClick();
        // The first back steps through the history instead of finishing; with no earlier entry
        // left, the second back finishes the activity.
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgePromptGetsTheComponentsAnswerAndOtherPromptsDoNot() {
        BrowserActivity activity = open(BrowserData.create().setUrl(URL));
        JsPromptResult result = new JsPromptResult(new Receiver());
        // A message starting with iflytek: and a JSON array of class name and method is handled as
        // a bridge call; here the named class is not in the app, so the answer is an error object.
        assertTrue(chrome(activity).onJsPrompt(activity.webView, URL,
                "iflytek:[\"com.example.NoSuchService\",\"share\"]", "{}", result));
        assertEquals("{code:\"Error\",message:\"Error\"}", result.getStringResult());

        JsPromptResult plain = new JsPromptResult(new Receiver());
        // Returning false leaves ordinary prompts to the WebView's default handling.
        assertFalse(chrome(activity).onJsPrompt(activity.webView, URL, "name?", "", plain));
    }

    @Test
    public void aPageAskingForTheLocationIsNotGrantedIt() {
        BrowserActivity activity = open(BrowserData.create().setUrl(URL));
        // Starts true, so the assert only passes if the callback was called and passed false.
        boolean[] allowed = {true};
        chrome(activity).onGeolocationPermissionsShowPrompt("http://docs.example",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
    }

    private BrowserActivity open(BrowserData data) {
        // startBrowser reports success with true and queues the browser intent on the application.
        assertTrue(ActivityUtil.startBrowser(app, data));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
    }

    private static WebViewClient client(BrowserActivity activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    private static WebChromeClient chrome(BrowserActivity activity) {
        return shadowOf(activity.webView).getWebChromeClient();
    }

    /**
     * Does nothing; JsPromptResult only needs a receiver to be constructed.
     */
    private static final class Receiver implements JsResult.ResultReceiver {
        @Override
        public void onJsResultComplete(JsResult result) {
        }
    }
}
