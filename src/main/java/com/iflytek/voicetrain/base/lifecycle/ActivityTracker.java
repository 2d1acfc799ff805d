/*
 * Remembers the latest lifecycle callback for each activity class name and turns that map into app
 * foreground or background signals. Monitors call updateActivity on each callback and
 * dispatchAppState when they want a verdict, and the tracker then calls the listener it was built
 * with.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;

import java.util.concurrent.ConcurrentHashMap;

final class ActivityTracker {

	private AppStateListener listener;

	private ConcurrentHashMap<String, ActivityLifecycle> activityStates = new ConcurrentHashMap<String, ActivityLifecycle>();

	ActivityTracker(AppStateListener listener) {
		this.listener = listener;
	}

	/**
	 * An activity in onCreate, onStart or onResume makes the app foreground; otherwise a non-empty
	 * map means background, and an empty map fires nothing. Example: {A=onPause, B=onStop} calls
	 * onBackground, while {A=onStop, B=onResume} calls onForeground.
	 */
	final void dispatchAppState() {
		if (isAnyActivityInForeground()) {
			if (listener != null) {
				listener.onForeground();
			}
		} else {
			if (isAllActivityInBackground()) {
				if (listener != null) {
					listener.onBackground();
				}
			}
		}
	}

	/**
	 * Entries are keyed by class name, so two live instances of one class share an entry and the
	 * latest callback wins.
	 */
	final void updateActivity(final String activityName,
			final ActivityLifecycle lifecycle) {
		if (TextUtils.isEmpty(activityName) || lifecycle == null) {
			SdkLogger.info("ActivityTask","update but activityName or lifecycle is empty");
			return;
		}

		if (activityStates == null) {
			activityStates = new ConcurrentHashMap<String, ActivityLifecycle>();
		}

		// A destroyed activity is removed rather than stored, which lets the map become empty once
		// every tracked activity is gone.
		if (lifecycle.equals(ActivityLifecycle.onDestory)) {
			// 销毁的情况下直接在map中移除
			if (activityStates.containsKey(activityName)) {
				activityStates.remove(activityName);
			}
		} else {
			activityStates.put(activityName, lifecycle);
		}
	}

	// 缓存为空时不视为处于后台
	private boolean isAllActivityInBackground() {
		boolean isInBackground = false;

		if (activityStates != null && !activityStates.isEmpty()) {
			isInBackground = true;
			for (ActivityLifecycle state : activityStates.values()) {
				if (state != null && isActiveState(state)) {
					isInBackground = false;
					break;
				}
			}
		} else {
			SdkLogger.info("ActivityTask","isAppBackground cache is empty");
		}
		return isInBackground;
	}

	private boolean isAnyActivityInForeground() {
		boolean isInForeground = false;
		if (activityStates != null && !activityStates.isEmpty()) {
			for (ActivityLifecycle state : activityStates.values()) {
				if (state != null && isActiveState(state)) {
					isInForeground = true;
					break;
				}
			}
		} else {
			SdkLogger.info("ActivityTask","isAppBackground cache is empty");
		}
		return isInForeground;
	}

	private static boolean isActiveState(ActivityLifecycle lifecycle) {
		return !lifecycle.equals(ActivityLifecycle.onStop)
				&& !lifecycle.equals(ActivityLifecycle.onPause)
				&& !lifecycle.equals(ActivityLifecycle.onDestory);
	}
}
