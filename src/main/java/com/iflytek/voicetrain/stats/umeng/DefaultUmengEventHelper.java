/*
 * Records analytics events with the application context, so callers need no Context; null or empty
 * event ids are skipped before delegating to UmengStatsHelper.
 */
package com.iflytek.voicetrain.stats.umeng;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.ReadAssistantApp;
import com.iflytek.voicetrain.stats.UmengStatsHelper;

import java.util.HashMap;

/**
 * 默认上报log
 */
public final class DefaultUmengEventHelper
{

	/**
	 * 记录事件
	 * 
	 * @param event
	 */
	public static void recordEvent(final String event)
	{
		SdkLogger.debug("DefaultUmengEventHelper", "recordEvent()| event = "
				+ event);
		if (!TextUtils.isEmpty(event))
		{
			UmengStatsHelper.getInstance();
			UmengStatsHelper.recordEvent(ReadAssistantApp.getAppContext(), event);
		}
	}

	/**
	 * 记录带参数的事件
	 * 
	 * @param event
	 * @param param
	 */
	public static void recordEventValue(final String event, final HashMap<String, String> param)
	{
		SdkLogger.debug("DefaultUmengEventHelper", "recordEvent()| event = "
				+ event + " param=" + param);
		if (!TextUtils.isEmpty(event))
		{
			UmengStatsHelper.getInstance();
			// A null param map is replaced by an empty one inside
			// UmengStatsHelper.recordEventValue.
			UmengStatsHelper.recordEventValue(ReadAssistantApp.getAppContext(),event, param);
		}
	}

}
