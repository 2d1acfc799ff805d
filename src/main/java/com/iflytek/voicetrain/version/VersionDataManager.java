/*
 * Runs version checks one at a time and keeps the latest update offer per check mode, restoring
 * the auto-mode offer from settings at startup. checkVersion builds a fresh VersionRequest whose
 * result reaches VersionCheckCallback. That callback fills versionCache, triggers
 * VersionCacheSaver and clears requestRunning. Results and refusals arrive as VersionEvent on the
 * background bus.
 */
package com.iflytek.voicetrain.version;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.settings.SettingsStore;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.update.UpdateMode;
import com.iflytek.voicetrain.update.VersionInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 请求版本更新的数据管理类，主要用于处理数据的请求和数据的缓存。
 */
public final class VersionDataManager {

	/**
	 * Created on the first getInstance; the Context from that first call is kept for every later
	 * request.
	 */
	private static volatile VersionDataManager instance = null;
	// 缓存，用于缓存不同检查类型的数据
	ConcurrentHashMap<UpdateMode, VersionInfo> versionCache;
	// 请求正在运行状态标志位，避免多次操作同一请求
	AtomicBoolean requestRunning;

	private Context context;

	SettingsStore settings;

	/**
	 * 单例模式获取实例
	 */
	public static VersionDataManager getInstance(Context context) {
		if (instance == null) {
			synchronized (VersionDataManager.class) {
				if (instance == null) {
					instance = new VersionDataManager(context);
				}
			}
		}
		return instance;
	}

	private VersionDataManager(Context context) {
		this.context = context;
		settings = SettingsManager.get("VP_Settings");
		versionCache = new ConcurrentHashMap<UpdateMode, VersionInfo>();
		requestRunning = new AtomicBoolean(false);
		// 从sp中获取之前存储的版本，判断是否有更新的版本被存储了
		if (settings == null) {
			return;
		}
		if (versionCache == null) {
			return;
		}
		String cacheStr = settings.getString("AUTO_UPDATECACHE");
		if(!TextUtils.isEmpty(cacheStr)) {
			VersionInfo cachedInfo = new VersionInfo(cacheStr);
			//如果缓存的版本号不大于当前版本号，清除缓存数据
			if(parseBuildNumber(DeviceEnvironment.getAppVersion()) >= parseBuildNumber(cachedInfo.getUpdateVersion())){
				settings.setString("AUTO_UPDATECACHE", null);
			}else{
				versionCache.put(UpdateMode.auto, cachedInfo);
			}
		}
	}

	/**
	 * 检查版本
	 * @param checkType：UpdateMode.manual、UpdateMode.auto
	 */
	public void checkVersion(UpdateMode checkType) {
		if (SdkLogger.isEnabled()) {
			SdkLogger.debug("VersionDataManager", "checkVersion checkType = " + checkType.toString());
		}
		// 判断是否已经发起请求，如果在请求过程中,请求自动不再请求,否则将请求标致设置位true
		if (requestRunning.get()) {
			SdkLogger.debug("VersionDataManager", "requestVersionUpdate last request is running");
			VersionEvent evt = new VersionEvent("100002", "request is running");
			evt.setCheckType(checkType);
			EventBuses.getBus(BusThread.BACKGROUND).post(evt);
			return;

		}
		VersionRequest request = new VersionRequest(context);
		// 指定回调
		request.request(checkType, new VersionCheckCallback(this, checkType));
		// 请求时置标志位
		requestRunning.set(true);
	}


	/**
	 * 获取版本更新的build号
	 * 
	 * @param version
	 *            版本号
	 * @return
	 */
	private static int parseBuildNumber(String version) {
		// Returns the third dot-separated part as an integer, or 0 otherwise: "2.1.35" gives 35,
		// "2.1" gives 0, and "2.1.x" throws inside the try, is logged and also gives 0.
		int buildNumber = 0;
		try {
			if (!TextUtils.isEmpty(version)) {
				String[] verWord = version.split("\\.");
				if (verWord != null && verWord.length > 2) {
					buildNumber = Integer.parseInt(verWord[2]);
				}
			}
		} catch (Exception e) {
			SdkLogger.error("VersionDataManager", "", e);
		}

		return buildNumber;
	}
}
