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
	 * Called when every training item has been uploaded, so the session can be submitted.
	 */
	void onAllTrainFinish();

	/**
	 * 会话更新通知
	 * 
	 * @param session
	 * @param params
	 */
	void onSessionBegin(VoiceResource session, List<SessionProgress> params);

	/**
	 * 会话状态变更通知
	 *
	 */
	void onTrainBegin(TrainInfo train);

	/**
	 * 训练信息失败通知
	 *
	 */
	void onTrainError(TrainInfo train, String msg);

	/**
	 * 异常错误告知
	 * 
	 * @param msg
	 */
	void onSessionError(String msg);

	/**
	 * 会话完成通知
	 */
	void onSessionStop();

	/**
	 * Called when recording of one training item begins.
	 */
	void onRecordBegin(TrainInfo trainInfo);

	/**
	 * Called when the submitted session has been accepted.
	 */
	void onSessionSuccess();

	void onRecordEnd(TrainInfo trainInfo);

	/**
	 * Called when the whole session is cancelled.
	 */
	void onSessionCancel();

	void onUploadAudioBegin(TrainInfo trainInfo);

	void onUploadAudioSuccess(TrainInfo trainInfo);

	void onTrainSuccess(TrainInfo trainInfo);
}
