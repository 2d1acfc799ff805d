/*
 * Launches activities from any Context and returns whether the start succeeded instead of
 * throwing. After each successful start it plays a slide-in-from-right transition on the activity
 * that ActivityOwner reports as current. startBrowser packs BrowserData into a Bundle and then
 * goes through startActivityWithExtras.
 */
package com.iflytek.voicetrain.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.base.lifecycle.ActivityOwner;
import com.iflytek.voicetrain.ui.browser.BrowserActivity;
import com.iflytek.voicetrain.ui.browser.BrowserData;

/**
 * Activity相关工具类
 * 
 */
public final class ActivityUtil {

	/**
	 * 启动Activity
	 */
	public static boolean startActivityWithExtras(Context context, Class<? extends Activity> clazz, Bundle extras) {
		boolean isStartSuccess = false;
		try {
			Intent i = new Intent(context, clazz);
			// NEW_TASK lets a non-Activity context, such as the application context, start an
			// activity; without it that call throws.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (extras != null) {
				i.putExtras(extras);
			}
			context.startActivity(i);
			// overridePendingTransition only takes effect when it is called right after
			// startActivity, so it runs here and before nothing else.
			overrideTransition();
			isStartSuccess = true;
		} catch (Exception e) {
			// Any exception, for example when no activity matches, is logged and the result stays
			// false.
			SdkLogger.debug("AndroidUtil", "gotoActivity failed", e);
		}
		return isStartSuccess;
	}

	/**
	 * 安全启动Activity
	 */
	public static boolean startActivitySafely(Context context, Intent intent) {
		boolean isStartSuccess = false;
		try {
			context.startActivity(intent);
			overrideTransition();
			isStartSuccess = true;
		} catch (Exception me) {
			// The check avoids building the message string when logging is off.
			if (SdkLogger.isEnabled()) {
				SdkLogger.debug("AndroidUtil", "start activity fail, detail: " + me);
			}
		}
		return isStartSuccess;
	}

	/**
	 * 启动浏览器
	 */
	public static boolean startBrowser(Context context, BrowserData data) {
		Bundle extras = new Bundle();
		// putSerializable requires BrowserData to be Serializable; the data is stored under the
		// key EXTRA_BROWSER_DATA.
		extras.putSerializable("EXTRA_BROWSER_DATA", data);
		return startActivityWithExtras(context, BrowserActivity.class, extras);
	}

	private static void overrideTransition() {
		Activity activity = ActivityOwner.getInstance().getCurrentActivity();
		if (activity != null) {
			activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_from_left);
		}
	}
}
