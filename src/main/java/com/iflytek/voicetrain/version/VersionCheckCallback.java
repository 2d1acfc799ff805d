/*
 * Receives the parsed version result for one check, caches results that offer an update and
 * schedules their persistence, then posts a VersionEvent on the background bus. Both outcomes
 * clear the manager's requestRunning flag last, which lets VersionDataManager.checkVersion start
 * the next request.
 */
package com.iflytek.voicetrain.version;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.thread.TaskThreadPool;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.update.UpdateMode;
import com.iflytek.voicetrain.update.UpdateType;
import com.iflytek.voicetrain.update.VersionInfo;

final class VersionCheckCallback implements ResultCallback<VersionInfo> {
	final VersionDataManager manager;
	private UpdateMode checkType;

	VersionCheckCallback(VersionDataManager manager, UpdateMode checkType) {
		this.manager = manager;
		this.checkType = checkType;
		// A null mode is treated as auto, as VersionRequest does.
		if (this.checkType == null) {
			this.checkType = UpdateMode.auto;
		}
	}

	@Override
	public void onSuccess(VersionInfo result, long id) {
		SdkLogger.debug("VersionDataManager", "oonResult()");
		VersionEvent event;
		if (result != null) {
			SdkLogger.debug("VersionDataManager", "onVersion version info = " + result.toString());
			// 表明有更新
			if (!UpdateType.noUpdate.equals(result.getUpdateType())) {
				// 有更新的版本和请求的类型，需要进行存储
				if (checkType != null && result != null) {
					// Replaces any earlier result for the same mode; a noUpdate answer leaves the
					// previous entry in place.
					manager.versionCache.put(checkType, result);

					// 再存储信息到sp中
					if (manager.versionCache != null && manager.versionCache.size() > 0) {
						// The saver writes only the auto entry, so a manual result stays in memory
						// only.
						TaskThreadPool.executor.execute(new VersionCacheSaver(manager));
					}
				}
			}
			event = new VersionEvent("000000", "success");
			event.setCheckType(checkType);
			event.setVersionInfo(result);
		} else {
			// A null result is reported with its own retcode and no VersionInfo.
			event = new VersionEvent("800002", "no data");
			event.setCheckType(checkType);

		}
		// 将消息传递给上层界面
		EventBuses.getBus(BusThread.BACKGROUND).post(event);
		manager.requestRunning.set(false);
	}

	@Override
	public void onError(String errorCode, String message, long id) {
		SdkLogger.debug("VersionDataManager", "onError errorCode = " + errorCode + " id = " + id);
		VersionEvent evt = new VersionEvent(errorCode, "request error");
		evt.setCheckType(checkType);
		EventBuses.getBus(BusThread.BACKGROUND).post(evt);
		manager.requestRunning.set(false);

	}
}
