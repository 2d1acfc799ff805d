package com.iflytek.voiceplatform.model;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.b.b.util.StringUtils;
import com.iflytek.common.lib.util.file.FileUtils;
import com.iflytek.voiceplatform.state.TrainingState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户训练的作业实体<br/>
 * 说明：在SessionKeeper中记录，不通用
 */
public final class UserTrainSession
{
	/**
	 * Null until set directly or restored by fromJson; reset() clears it back to null.
	 */
	private VoiceResource sessionInfo;
	/**
	 * The progress fields use -1 for "not set"; fromJson writes 0 when a key is absent, because
	 * optInt defaults to 0.
	 */
	private int totalProgress = -1;
	private int currentProgress = -1;
	private ArrayList<TrainInfo> trainInfos;
	private TrainingState sessionState = TrainingState.idle;

	/**
	 * 获取sessionInfo
	 * 
	 * @return 返回 sessionInfo
	 */
	public final VoiceResource getSessionInfo()
	{
		return sessionInfo;
	}

	/**
	 * 设置sessionInfo
	 * 
	 * @param sessionInfo
	 *            对sessionInfo进行赋值
	 */
	public final void setSessionInfo(VoiceResource sessionInfo)
	{
		this.sessionInfo = sessionInfo;

		// 同步更新每个训练信息的资源信息
		if (!CollectionUtils.isEmpty(trainInfos))
		{
			for (TrainInfo trainInfo : trainInfos)
			{
				trainInfo.setResource(sessionInfo);
			}
		}
	}

	/**
	 * 获取totalProgress
	 * 
	 * @return 返回 totalProgress
	 */
	public final int getTotalProgress()
	{
		return totalProgress;
	}

	/**
	 * 设置totalProgress
	 * 
	 * @param totalProgress
	 *            对totalProgress进行赋值
	 */
	public final void setTotalProgress(int totalProgress)
	{
		this.totalProgress = totalProgress;
	}

	/**
	 * 获取currentProgress
	 * 
	 * @return 返回 currentProgress
	 */
	public final int getCurrentProgress()
	{
		return currentProgress;
	}

	/**
	 * 设置currentProgress
	 * 
	 * @param currentProgress
	 *            对currentProgress进行赋值
	 */
	public final void setCurrentProgress(int currentProgress)
	{
		this.currentProgress = currentProgress;
	}

	/**
	 * 获取trainInfos
	 * 
	 * @return 返回 trainInfos
	 */
	public final ArrayList<TrainInfo> getTrainInfos()
	{
		return trainInfos;
	}

	/**
	 * 设置trainInfos
	 * 
	 * @param trainInfos
	 *            对trainInfos进行赋值
	 */
	public final void setTrainInfos(ArrayList<TrainInfo> trainInfos)
	{
		// 设置train infos的同时，更新每个训练信息的资源信息
		if (!CollectionUtils.isEmpty(trainInfos))
		{
			for (TrainInfo info : trainInfos)
			{
				info.setResource(sessionInfo);
			}
		}

		this.trainInfos = trainInfos;
	}

	/**
	 * 获取sessionState
	 * 
	 * @return 返回 sessionState
	 */
	public final TrainingState getSessionState()
	{
		return sessionState;
	}

	/**
	 * 设置sessionState
	 * 
	 * @param sessionState
	 *            对sessionState进行赋值
	 */
	public final void setSessionState(TrainingState sessionState)
	{
		this.sessionState = sessionState;
	}

	/**
	 * Only keys that are present overwrite sessionInfo, train infos and state; the two progress
	 * fields are always overwritten.
	 */
	public final void fromJson(JSONObject json)
	{
		// session info
		JSONObject jsonObj = json.optJSONObject("session_info");
		VoiceResource session = null;
		if (jsonObj != null)
		{
			session = new VoiceResource();
			session.fromJson(jsonObj);
			setSessionInfo(session);
		}

		// total progress
		totalProgress = json.optInt("total_progress");

		// current progress
		currentProgress = json.optInt("current_progress");

		// train info
		JSONArray jsonArr = json.optJSONArray("train_infos");
		if (jsonArr != null)
		{
			ArrayList<TrainInfo> trainInfos = new ArrayList<TrainInfo>();
			for (int i = 0; i < jsonArr.length(); i++)
			{
				jsonObj = jsonArr.optJSONObject(i);
				if (jsonObj != null)
				{
					TrainInfo trainInfo = new TrainInfo();
					// The resource is set here so fromJson can use it, then it is replaced with
					// the parsed session, which is null if "session_info" was absent.
					trainInfo.setResource(sessionInfo);
					trainInfo.fromJson(jsonObj);
					// 用解析出的会话信息设置训练信息的资源
					trainInfo.setResource(session);
					trainInfos.add(trainInfo);
				}
			}
			// setTrainInfos sets the resource again from sessionInfo, which may still hold an
			// earlier value when "session_info" was missing.
			setTrainInfos(trainInfos);
		} // end if train_infos

		// session status
		String status = json.optString("session_state");
		if (!StringUtils.isEmpty(status))
		{
			sessionState = TrainingState.fromName(status);
		}
	}

	public final String toJson() throws JSONException
	{
		// 状态无效的会话记录不保存
		if (sessionState == TrainingState.idle || sessionState == TrainingState.finish)
		{
			return null;
		}

		JSONObject json = new JSONObject();

		// session info
		if (sessionInfo != null)
		{
			json.put("session_info", sessionInfo.toJson());
		}

		// total progress
		json.put("total_progress", totalProgress);

		// current progress
		json.put("current_progress", currentProgress);

		// train info
		if (!CollectionUtils.isEmpty(trainInfos))
		{
			JSONArray jsonArr = new JSONArray();
			for (TrainInfo trainInfo : trainInfos)
			{
				jsonArr.put(trainInfo.toJson());
			}

			json.put("train_infos", jsonArr);
		}

		// session state
		if (sessionState != null)
		{
			json.put("session_state", sessionState.name());
		}

		return json.toString();
	}

	/**
	 * Replaces the element that equals trainInfo at the same position. The match depends on
	 * TrainInfo.equals, and the list order and size stay the same.
	 */
	public final void updateTrainInfo(TrainInfo trainInfo)
	{
		if (trainInfos == null)
		{
			return;
		}

		int index = trainInfos.indexOf(trainInfo);
		if (index >= 0)
		{
			// Replaced in place, so a reader iterating the list on another thread does not fail.
			trainInfos.set(index, trainInfo);
		}
		else
		{
			SdkLogger.debug("UserTrainSession", "updateTrainInfo()| no train info in list");
		}
	}

	public final void reset()
	{
		// clear all train info
		sessionInfo = null;
		totalProgress = -1;
		currentProgress = -1;
		if (trainInfos != null)
		{
			// The audio files are deleted before the list is dropped; afterwards their paths
			// cannot be reached from here.
			for (TrainInfo item : trainInfos)
			{
				// 删除音频文件
				AudioFile audioFile = item.getAudioFile();
				if (audioFile != null)
				{
					FileUtils.deleteFile(audioFile.getFilePath());
				}
			}

			trainInfos = null;
		}

		// clear current session
		sessionState = TrainingState.idle;
	}
}
