/*
 * Keeps one training session per key in memory and mirrors it to the "VP_Settings" store. Each
 * keeper is created once per key and loads any saved JSON into its UserTrainSession. Every setter,
 * update and reset then changes that session and at once writes session.toJson() back under the
 * same key. Lookups such as findTrainInfo, getCurrentTrainInfo and isAllUploaded read the
 * session's TrainInfo list, whose positions give the current-progress index.
 */
package com.iflytek.voiceplatform.train;

import com.iflytek.b.b.settings.SettingsManager;
import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.state.TrainingState;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.UserTrainSession;
import com.iflytek.voiceplatform.model.VoiceResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 语音定制作业状态管理器<br>
 */
class SessionStateKeeper
{
	/**
	 * Shared registry of keepers by session key, so every caller asking for the same key gets the
	 * same object and session.
	 */
	private static ConcurrentHashMap<String, SessionStateKeeper> keepers = new ConcurrentHashMap<String, SessionStateKeeper>();

	private String sessionKey;
	private UserTrainSession session = new UserTrainSession();

	private SessionStateKeeper(String key)
	{
		sessionKey = key;

		loadDataNoException();
	}

	/**
	 * The map is checked first without locking, then again inside the class lock, so two threads
	 * cannot both build and load a keeper for one key.
	 */
	public static final SessionStateKeeper getInstance(String key)
	{
		SessionStateKeeper keeper = keepers.get(key);
		if (keeper == null)
		{
			synchronized (SessionStateKeeper.class)
			{
				keeper = keepers.get(key);
				if (keeper == null)
				{
					keeper = new SessionStateKeeper(key);
					keepers.put(key, keeper);
				}
			}
		}

		return keeper;
	}

	/**
	 * 根据会话id和session progress更新train info字段
	 */
	public final void updateTrainInfo(TrainInfo trainInfo)
	{
		if (trainInfo == null)
		{
			SdkLogger.debug("SessionStateKeeper", "updateTrainInfo()| param is null");
			return;
		}

		// 更新train info指定字段
		session.updateTrainInfo(trainInfo);

		// 保存到sp中
		saveDataNoException();
	}

	/**
	 * 初始化作业记录，并清理缓存
	 */
	public final void reset()
	{
		session.reset();
		saveDataNoException();
	}

	/**
	 * Stores the position of the item matching progress as the current progress, for example 2 for
	 * the third item. A null or unknown progress leaves it unchanged.
	 */
	public final void setCurrentTrain(SessionProgress progress)
	{
		if (progress == null || findTrainInfo(progress) == null)
		{
			return;
		}

		int index = -1;
		if (progress != null)
		{
			TrainInfo trainInfo = findTrainInfo(progress);
			if (trainInfo != null)
			{
				index = session.getTrainInfos().indexOf(trainInfo);
			}
		}
		session.setCurrentProgress(index);

		// 保存到sp中
		saveDataNoException();
	}

	/**
	 * 设置会话信息
	 *
	 */
	public final void setSessionInfo(VoiceResource sessionInfo)
	{
		session.setSessionInfo(sessionInfo);

		// 保存到sp中
		saveDataNoException();
	}

	/**
	 * 更新参数群
	 */
	public final void setTrainInfos(List<TrainInfo> list)
	{
		// The list is copied, so later changes to the caller's list do not reach the session. The
		// total becomes the item count, or 0 for null.
		ArrayList<TrainInfo> array = list == null ? null : new ArrayList<TrainInfo>(list);
		session.setTrainInfos(array);
		session.setTotalProgress(list == null ? 0 : array.size());

		// 保存到sp中
		saveDataNoException();
	}

	public final void setSessionState(TrainingState state)
	{
		// A null state is ignored, so this method cannot clear the stored state.
		if (state == null)
		{
			return;
		}
		session.setSessionState(state);

		// 保存到sp中
		saveDataNoException();
	}

	/**
	 * 更新会话信息中的声音名称
	 */
	public final void setVoiceName(String voiceName)
	{
		// 无更新
		if (StringUtils.isEmpty(voiceName))
		{
			return;
		}

		// voice session info
		VoiceResource resource = session.getSessionInfo();
		// Without session info the name is dropped, but the session is still saved.
		if (resource != null)
		{
			resource.setVoiceName(voiceName);
		} // end if voice session

		// 保存到sp中
		saveDataNoException();
	}

	// 查找训练对象
	public final TrainInfo findTrainInfo(SessionProgress progress)
	{
		if (progress == null)
		{
			return null;
		}

		ArrayList<TrainInfo> array = session.getTrainInfos();
		if (!CollectionUtils.isEmpty(array))
		{
			for (TrainInfo item : array)
			{
				// Returns the first item whose progress equals the argument, comparing through
				// progress.equals.
				if (progress.equals(item.getSessionProgress()))
				{
					return item;
				}
			}
		}

		return null;
	}

	public final boolean isSessionState(TrainingState state)
	{
		return state == session.getSessionState();
	}

	/**
	 * 返回正在作业中的训练信息
	 */
	public final TrainInfo getCurrentTrainInfo()
	{
		TrainInfo trainInfo = null;
		ArrayList<TrainInfo> array = session.getTrainInfos();
		if (array != null)
		{
			int index = session.getCurrentProgress();
			// The default index of -1, or an index past the end of the list, gives null.
			if ((index >= 0) && (index < array.size()))
			{
				trainInfo = array.get(index);
			}
		}

		return trainInfo;
	}

	public final VoiceResource getSessionInfo()
	{
		return session.getSessionInfo();
	}

	public final TrainingState getSessionState()
	{
		return session.getSessionState();
	}

	/**
	 * 返回会话中的作业目标对象
	 */
	public final List<SessionProgress> getTrainTargets()
	{
		List<SessionProgress> list = null;

		ArrayList<TrainInfo> sessions = session.getTrainInfos();
		if (!CollectionUtils.isEmpty(sessions))
		{
			list = new ArrayList<SessionProgress>();
			for (TrainInfo item : sessions)
			{
				list.add(item.getSessionProgress());
			}
		}

		return list;
	}

	/**
	 * 判断是否所有模型组都已经上传完成
	 * 
	 * @return true：已完成上传；false：未完成上传
	 */
	public final boolean isAllUploaded()
	{
		ModelState state = ModelState.upload_finish;

		List<TrainInfo> sessions = null;
		ArrayList<TrainInfo> allSessions = session.getTrainInfos();
		if (!CollectionUtils.isEmpty(allSessions))
		{
			sessions = new ArrayList<TrainInfo>();
			for (TrainInfo item : allSessions)
			{
				if (state == item.getState())
				{
					sessions.add(item);
				}
			}
		}

		if (CollectionUtils.isEmpty(sessions))
		{
			return false;
		}

		// True only when the count of upload_finish items equals the total, for example 3 of 3. An
		// empty list gives false even when the total is 0.
		return sessions.size() == session.getTotalProgress();
	}

	/**
	 * 保存数据
	 */
	private void saveDataNoException()
	{
		try
		{
			if (StringUtils.isEmpty(sessionKey))
			{
				// 会话键为空时不保存
				return;
			}

			// toJson returns null while the state is idle or finish, so a reset session is written
			// as null.
			String jsonStr = session.toJson();

			// put to shared preferences
			SettingsManager.get("VP_Settings").setString(sessionKey, jsonStr);
		}
		catch (Exception e)
		{
			// Failures are only logged. The in-memory session keeps the change even when it was
			// not stored.
			SdkLogger.debug("SessionStateKeeper", "saveDataNoException()| error happened", e);
		}
	}

	/**
	 * 读取数据
	 */
	private void loadDataNoException()
	{
		try
		{
			if (StringUtils.isEmpty(sessionKey))
			{
				// 会话键为空时不读取
				return;
			}

			// read from share preferences
			String jsonStr = SettingsManager.get("VP_Settings").getString(sessionKey);
			if (StringUtils.isEmpty(jsonStr))
			{
				return;
			}

			// transfer from json data
			JSONObject jsonObj = new JSONObject(jsonStr);
			// If the stored text does not parse, the exception is logged and the session keeps its
			// defaults.
			session.fromJson(jsonObj);
		}
		catch (Exception e)
		{
			SdkLogger.debug("SessionStateKeeper", "loadDataNoException()| error happened", e);
		}
	}
}
