package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;

import java.util.List;

/**
 * 会话监听器
 */
public interface SessionListener
{
	/**
	 * Called when a training session starts.
	 */
	void onStart();

	/**
	 * 会话更新通知
	 * 
	 * @param session
	 * @param params
	 */
	void onSessionUpdated(VoiceResource session, List<SessionProgress> params);

	/**
	 * 会话状态变更通知
	 *
	 */
	void onTrainInfoUpdated(TrainInfo train);

	/**
	 * 训练信息失败通知
	 *
	 */
	void onTrainInfoFailed(TrainInfo train, String msg);

	/**
	 * 异常错误告知
	 * 
	 * @param msg
	 */
	void onError(String msg);

	/**
	 * 会话完成通知
	 */
	void onFinish();

	/**
	 * Called when work on one training item begins.
	 */
	void onTrainInfoStarted(TrainInfo trainInfo);

	/**
	 * Called when the whole session is paused. onTrainInfoPaused covers a single item.
	 */
	void onPause();

	void onTrainInfoPaused(TrainInfo trainInfo);

	/**
	 * Called when the whole session is cancelled. onTrainInfoCancelled covers a single item.
	 */
	void onCancel();

	void onTrainInfoCancelled(TrainInfo trainInfo);

	void onTrainInfoCompleted(TrainInfo trainInfo);

	void onTrainInfoRemoved(TrainInfo trainInfo);
}
