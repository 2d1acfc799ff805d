/*
 * Forwards analytics events and activity pause/resume calls to MobclickAgent, catching and logging
 * any Exception so a failing statistics call does not reach the caller. Event recording is static
 * and needs only a Context. The lazily created instance supplies onEventMainThread, which turns
 * ActivityEvent lifecycle notices into session tracking calls.
 */
package com.iflytek.voicetrain.stats;

import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.lifecycle.ActivityEvent;
import com.iflytek.voicetrain.base.lifecycle.ActivityLifecycle;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 友盟统计辅助类
 */
public class UmengStatsHelper {
	
	private static final boolean logEnabled = SdkLogger.isEnabled();

	private static UmengStatsHelper instance = null;

	/**
	 * 获取实例
	 * @return
	 */
	public static UmengStatsHelper getInstance() {
		// Checks once without the lock and again inside it, so only one instance is constructed.
		if(instance == null) {
			synchronized(UmengStatsHelper.class) {
				if(instance == null) {
					instance = new UmengStatsHelper();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 构造
	 */
	private UmengStatsHelper() {
	}
	
	/**
	 * 记录事件发生次数
	 * @param context
	 * @param eventId
	 */
	public static void recordEvent(Context context,String eventId) {
		SdkLogger.debug("UMengStatsHelper", "recordEvent()| eventId= " + eventId);
		try {
			MobclickAgent.onEvent(context, eventId);			
		}catch(Exception e) {
			SdkLogger.debug("UMengStatsHelper", "recordEvent() failed", e);
		}
		
	}
	
	/**
	 * 记录带参数的事件
	 * @param context
	 * @param eventId
	 * @param extra
	 */
	public static void recordEventValue(Context context,String eventId, HashMap extra) {
		SdkLogger.debug("UMengStatsHelper", "recordEventValue()| eventId= " + eventId + " extra= "+ extra);
		try {
			if(extra == null) {
				// A null map is replaced by an empty one before it is passed on, so MobclickAgent
				// never receives null extras.
				extra = new HashMap();
			}
			
			MobclickAgent.onEvent(context, eventId, extra);			
		}catch(Exception e) {
			SdkLogger.debug("UMengStatsHelper", "recordEventValue() failed", e);
		}
		

	}

	/**
	 * 主线程处理事件回调
	 * @param event
	 */
	public void onEventMainThread(Object event) {
		// Anything that isn't an ActivityEvent, including null, is ignored.
		if(event == null || !(event instanceof ActivityEvent))
			return;

		ActivityEvent evt = (ActivityEvent)event;

		SdkLogger.debug("UMengStatsHelper", "onEventMainThread lifecycle = " + evt.getLifecycle() + " activityName = " + evt.getContext());

		// Only onPause and onResume are forwarded; other lifecycle values are logged and dropped.
		if (evt.getLifecycle().equals(ActivityLifecycle.onPause)) {
			SdkLogger.debug("UMengStatsHelper", "handleOnPause()");

			try {
				MobclickAgent.onPause(evt.getContext());
			} catch(Exception e) {
				SdkLogger.debug("UMengStatsHelper", "handleOnPause() failed", e);
			}
		}else if(evt.getLifecycle().equals(ActivityLifecycle.onResume)){
			SdkLogger.debug("UMengStatsHelper", "handleOnResume()");

			try {
				MobclickAgent.onResume(evt.getContext());
			} catch(Exception e) {
				SdkLogger.debug("UMengStatsHelper", "handleOnResume() failed", e);
			}
		}
	}
}
