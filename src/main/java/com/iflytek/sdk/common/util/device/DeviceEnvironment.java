/*
 * Static store of device and app facts, set up once by init(Context). init keeps the context, a
 * SimInfoManager, the WindowManager and the PackageManager, then builds a pipe-separated device
 * summary. Most getters fill a static cache on first success and reuse it after that. Many of them
 * dereference context or packageManager, so init must run first. Network type is found through
 * NetworkStateReader and ApnReader, SIM values come from SimInfoManager, and getMemoryInfo extends
 * the summary with free memory and storage.
 */
package com.iflytek.sdk.common.util.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.b.b.util.SdkLogger;

import java.io.File;
import java.lang.reflect.Field;

public final class DeviceEnvironment {

	private static SimInfoManager simInfo;
	private static WindowManager windowManager;
	private static PackageManager packageManager;
	/**
	 * Summary format: manufacturer|model|product|ANDROID<release>|width*height|hardware.
	 */
	private static String deviceInfo;

	private static String imei;
	private static String imsi;
	private static String macAddress;
	private static int screenWidth;
	private static float screenDensity;
	private static String appVersion;
	private static String androidId;
	private static String filesDir;
	/**
	 * A non-null context marks init as done.
	 */
	private static Context context = null;
	private static int screenHeight = 0;

	// 扩展字段
	private static String extraInfo = "";

	/**
	 * 初始化设备环境
	 * 
	 * @param context
	 *            Context
	 */
	@SuppressWarnings("deprecation")
	public static void init(Context context) {

		// Repeat calls return here, so the first context and summary stay in place.
		if (DeviceEnvironment.context != null) {
			SdkLogger.debug("IflyEnviroment",
					"initEnviroment()| has been invoked already, do nothing");
			return;
		}

		if (context == null) {
			return;
		}
		DeviceEnvironment.context = context;
		simInfo = new SimInfoManager(context);
		windowManager = (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE);
		packageManager = context.getPackageManager();

		StringBuilder builder = new StringBuilder();
		builder.append(getBuildProperty("MANUFACTURER")).append("|")
				.append(getBuildProperty("MODEL")).append("|")
				.append(getBuildProperty("PRODUCT")).append("|ANDROID")
				.append(Build.VERSION.RELEASE).append("|");
		// Width and height are cached the same way: zero means not yet read, and they stay zero
		// while windowManager is null.
		builder.append(getScreenWidth()).append("*");
		if (0 == screenHeight && null != windowManager) {
			screenHeight = windowManager.getDefaultDisplay().getHeight();
		}
		builder.append(screenHeight);

		// CPU信息
		builder.append("|").append(CpuInfo.getHardware());

		// If CpuInfo.getHardware returns null, StringBuilder appends the text "null" as the last
		// field.
		deviceInfo = builder.toString();

	}

	public static String getExtraInfo() {
		return extraInfo;
	}

	// 获取 IMEI 号
	public static String getImei() {
		// An empty cache is refilled on each call; before init simInfo is null and the result
		// stays null.
		if (TextUtils.isEmpty(imei) || imei.length() <= 0) {
			if (simInfo != null) {
				imei = simInfo.getDeviceId();
			}
		}
		return imei;
	}

	// 获取 IMSI 号
	public static String getImsi() {
		if (TextUtils.isEmpty(imsi) || imsi.length() <= 0) {
			if (simInfo != null) {
				imsi = simInfo.getSubscriberId();
			}
		}
		return imsi;
	}

	// 获取屏幕宽度
	public static int getScreenWidth() {
		if (0 == screenWidth && null != windowManager) {
			screenWidth = windowManager.getDefaultDisplay().getWidth();
		}
		return screenWidth;
	}

	// 获取屏幕密度
	public static float getScreenDensity() {

		// A zero density means not yet read; if there is no default display it stays zero and is
		// retried on the next call.
		if (0 == screenDensity && null != windowManager) {
			Display display = windowManager.getDefaultDisplay();
			if (display != null) {
				DisplayMetrics dm = new DisplayMetrics();
				display.getMetrics(dm);
				screenDensity = dm.density;
			}
		}

		return screenDensity;
	}

	// 获取应用程序版本
	public static String getAppVersion() {
		// Needs init, since packageManager and context are used directly; a lookup failure is
		// logged and leaves the cache empty for a retry.
		if (TextUtils.isEmpty(appVersion)) {
			try {
				PackageInfo pi = packageManager.getPackageInfo(
						context.getPackageName(), 0);
				appVersion = pi.versionName;
			} catch (NameNotFoundException e) {
				SdkLogger.error("IflyEnviroment", "", e);
			}
		}
		return appVersion;
	}

	/**
	 * @desc 网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing ConnectivityManager, or any exception (see the final return), counts as
			// network available.
			if (connectivityManager == null) {
				return true;
			}
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			return info != null && info.isConnectedOrConnecting();
		} catch (Exception e) {
			SdkLogger.error("", "", e);
		}
		return true;
	}

	public static String getFilesDir() {
		if (TextUtils.isEmpty(filesDir)) {
			filesDir = context.getFilesDir().getAbsolutePath();
		}
		return filesDir;
	}

	public static String getCellInfo() {
		return simInfo != null ? simInfo.getCellInfo() : "";
	}

	public static NetworkType getNetworkType() {

		// The Wi-Fi check comes first; any other connection, or none, is classified by ApnReader.
		NetworkStateReader networkStateReader = new NetworkStateReader(context);
		if (networkStateReader.getNetworkType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkType.WIFI;
		}

		ApnReader apnReader = new ApnReader(context, simInfo);
		return apnReader.getNetworkType();
	}

	public static String getAndroidId() {
		// Cached once non-empty; a failure is logged and the next call tries again.
		if (TextUtils.isEmpty(androidId)) {
			try {
				androidId = Settings.System.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				SdkLogger.error("IflyEnviroment", "", e);
			}
		}
		return androidId;
	}

	public static String getNetworkName() {
		return NetworkUtil.getNetworkName(context);
	}

	public static String getMemoryInfo() {
		// Builds on deviceInfo, so init must have run; the result is summary|free memory|free
		// storage, both in human-readable sizes.
		StringBuilder builder = new StringBuilder(deviceInfo);
		builder.append("|");
		ActivityManager am = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo pmi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(pmi);
		builder.append(Formatter.formatFileSize(context, pmi.availMem))
				.append("|").append(getAvailableStorage());
		return builder.toString();
	}

	public static String getOsName() {
		return "Android";
	}

	public static String getMacAddress() {
		// Null or empty triggers a Wi-Fi lookup; if there is no connection info the cache stays
		// unset.
		if (macAddress == null || macAddress.length() <= 0) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null) {
				macAddress = wifiInfo.getMacAddress();
			}
		}
		return macAddress;
	}

	private static String getAvailableStorage() {
		String size = "";
		try {
			File dir = Environment.getDataDirectory();

			android.os.StatFs sf = new android.os.StatFs(dir.getPath());
			long blockSize = sf.getBlockSize();
			long availableCount = sf.getAvailableBlocks();
			// Free bytes = available blocks × block size, e.g. 1000 × 4096 = 4,096,000. On failure
			// the result stays "".
			long availableSize = availableCount * blockSize;
			size = Formatter.formatFileSize(context, availableSize);

		} catch (Exception e) {
			SdkLogger.error("IflyEnviroment", "", e);
		}
		return size;
	}

	private static String getBuildProperty(String property) {
		try {
			// Reads a public static Build field by its name; the instance passed to get is ignored
			// for static fields. An unknown name or a null value throws, and the result is "".
			Field field = Build.class.getField(property);

			Build info = new Build();
			if (field != null) {
				Object value = field.get(info);
				return value.toString();
			} else {
				return "";
			}
		} catch (Exception e) {
			return "";
		}
	}

}
