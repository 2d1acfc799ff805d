package com.iflytek.voiceplatform.train;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.model.SessionProgress;

import java.util.List;

/**
 * 采集会话管理器<br/>
 * 管理当前的采集会话<br/>
 * 控制状态流程
 */

public interface SessionManager
{
	/**
	 * 提交会话，并以name命名声音
	 * 
	 * @param name
	 */
	void submitSession(String name);

	/**
	 * Registers a listener for the session callbacks in SessionListener.
	 */
	void addListener(SessionListener listener);

	/**
	 * Starts recording the sample of the given progress item.
	 */
	void startTrain(SessionProgress model);

	void reUploadAudio(SessionProgress model);

	void queryAuthorizeInfo(ResultCallback<AuthorizeInfo> callback);

	/**
	 * Reports whether the manager is currently running.
	 */
	boolean isRunning();

	/**
	 * Returns the progress items this manager tracks.
	 */
	List<SessionProgress> getTaskList();

	/**
	 * 获取当前正在执行的任务
	 * 
	 * @return 当前正在执行的任务
	 */
	SessionProgress getCurrentTask();

	/**
	 * 启动
	 */
	void start();

	/**
	 * 停止
	 */
	void stopSession();

	/**
	 * 停止当前录音
	 */
	void stopTrain();

	/**
	 * 取消整个训练的流程
	 */
	void cancelSession();

	/**
	 * 获取模型状态
	 * 
	 * @param param
	 * @return
	 */
	ModelState getStatus(SessionProgress param);
}
