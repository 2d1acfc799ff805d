/*
 * Activity that hosts a WebViewEx with a title bar, progress bar and error page, and loads the
 * title and URL carried by a BrowserData extra in the starting intent. onCreate binds the views,
 * registers four plugins through WebViewConfigBuilder, then loads the data. The title and page
 * listeners read back the package-private webView, titleView, closeButton and title fields. Back
 * navigation, from both the title-bar button and the back key, first walks the web view's history
 * and leaves the activity only when there is none.
 */
package com.iflytek.voicetrain.ui.browser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.browser.common.WebViewConfigBuilder;
import com.iflytek.voicetrain.ui.browser.common.WebViewEx;
import com.iflytek.voicetrain.ui.common.BaseActivity;

/**
 * 一个基于{@link WebViewEx}封装的Activity页面：<br>
 * 页面包含一个{@link WebView}、以及标题栏和加载错误页。
 * 需要通过在intent中设置本界面要显示的标题和url，来直接启动这个Activity。
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BrowserActivity";

    private BrowserData browserData;

    WebViewEx webView;
    TextView titleView;
    private ImageView backButton;
    ImageView closeButton;
    private WebProgressView progressView;
    private WebErrorView errorView;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SdkLogger.debug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);
        backButton = (ImageView) findViewById(R.id.view_browser_titlebar_left_button);
        closeButton = (ImageView) findViewById(R.id.view_browser_titlebar_close_button);
        titleView = (TextView) findViewById(R.id.view_browser_titlebar_title);
        webView = (WebViewEx) findViewById(R.id.browser_web_view);
        errorView = (WebErrorView) findViewById(R.id.browser_web_error);
        progressView = (WebProgressView) findViewById(R.id.browser_web_progress);

        // Plugin order matters for dispatch because getPlugins keeps insertion order, so on page
        // finish the close-button listener runs before the error view.
        final WebViewConfigBuilder builder = new WebViewConfigBuilder();
        builder.addPlugin(new ActivityTitleListener(this))
                .addPlugin(progressView)
                .addPlugin(new ActivityPageListener(this))
                .addPlugin(errorView)
                .applyTo(webView);

        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Without a BrowserData extra there is nothing to show, so the activity closes right away.
        if (!loadBrowserData(getIntent())) {
            finish();
        }
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's data replaces the old title and URL; if it carries no data, the current
        // page is kept.
        loadBrowserData(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // When there is no history, control falls through to the close case and finishes the
            // activity.
            case R.id.view_browser_titlebar_left_button:
                // 后退
                if (goBackIfPossible()) {
                    break;
                } // 否则退出Activity
            case R.id.view_browser_titlebar_close_button:
                finish();
                break;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key first steps back through web history; the event is consumed only when a
        // step back happened, otherwise default handling runs.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (goBackIfPossible()) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onDestroy() {
        SdkLogger.debug(TAG, "onDestroy()");

        webView.release();

        super.onDestroy();
    }

    private boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private boolean loadBrowserData(Intent intent) {
        final BrowserData data = (BrowserData) intent.getSerializableExtra("EXTRA_BROWSER_DATA");
        if (data == null) {
            return false;
        }

        this.browserData = data;

        // Stored before the page loads so ActivityTitleListener can tell whether a page title may
        // replace it.
        title = data.getTitle();
        SdkLogger.debug(TAG, "loading data: " + data);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String url = data.getUrl();
        // A null or empty URL falls back to a page bundled in the assets.
        if (StringUtils.isEmpty(url)) {
            url = "file:///android_asset/web/base_document_detail_page.html";
        }
        webView.loadUrl(url);
        return true;
    }


    /**
     * Title from the intent; when it is null or empty, the page's own title is shown instead.
     */
    String title;

}
