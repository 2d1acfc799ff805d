/*
 * Persists the cached auto-mode version result as JSON under the settings key that
 * VersionDataManager reads at startup; it is run on a pool thread.
 */
package com.iflytek.voicetrain.version;

import com.iflytek.voicetrain.update.UpdateMode;

import org.json.JSONObject;

final class VersionCacheSaver implements Runnable
{
	final VersionDataManager manager;

	VersionCacheSaver(VersionDataManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void run()
	{
		if (manager.versionCache.containsKey(UpdateMode.auto))
		{
			JSONObject userJson = manager.versionCache.get(UpdateMode.auto)
					.toJson();
			if (userJson != null)
			{
				manager.settings.setString("AUTO_UPDATECACHE",
						userJson.toString());
			}
		}
	}
}
