/*
 * Process-wide entry point that chooses how activity lifecycles are observed. The first init
 * builds the single instance from the Application: below API 14 it uses a PollingMonitor fed
 * through dispatch, otherwise a CallbackMonitor that registers with the framework. getInstance
 * returns null until init has run.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.iflytek.b.b.util.SdkLogger;

public final class ActivityMonitor {
	private static ActivityMonitor instance = null;

	private int sdkInt = Build.VERSION.SDK_INT;

	// SDK 14 以下由外部调用dispatch分发生命周期，否则注册ActivityLifecycleCallbacks
	private BaseMonitor monitorImpl;

	public static void init(Application context) {
		if (instance == null) {
			synchronized (ActivityMonitor.class) {
				instance = new ActivityMonitor(context);
			}
		}
	}

	public static ActivityMonitor getInstance() {
		return instance;
	}

	private ActivityMonitor(Application context) {
		if (isLegacySdk()) {
			SdkLogger.debug("ActivityMonitor","ActivityMonitor create monitorImpl");
			monitorImpl = new PollingMonitor();
		} else {
			SdkLogger.debug("ActivityMonitor",
					"ActivityMonitor create monitorImplSdk14");
			monitorImpl = new CallbackMonitor(context);
		}
	}

	/**
	 * Only the legacy path needs manual calls; from API 14 the framework reports callbacks itself,
	 * so this does nothing there.
	 */
	public final void dispatch(ActivityLifecycle lifecycle, Activity activity) {
		if (isLegacySdk()) {
			monitorImpl.onLifecycle(lifecycle, activity);
		}
	}

	private boolean isLegacySdk() {
		return sdkInt < 14;
	}
}
