/*
 * Static helpers: a null-or-empty test for text, and a lookup of the current process's name found
 * by matching its pid against the running app processes.
 */
package com.iflytek.voicetrain.base.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public final class CommonUtil {

	/**
	 * 判断字符串是否为空<br>
	 * 当 CharSequence 为 null 或者长度为0时为空.
	 */
	public static boolean isEmpty(CharSequence s) {
		return (s == null || s.length() <= 0);
	}

	/**
	 * Pattern for the filename of an attachment Content-Disposition
	 */
	private static final Pattern ATTACHMENT_FILENAME_PATTERN = Pattern
			.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

	/**
	 * 获取当前进程名
	 */
	public static String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) cxt.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// Returns the name of the first entry whose pid matches, or null when no entry matches.
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}

}
