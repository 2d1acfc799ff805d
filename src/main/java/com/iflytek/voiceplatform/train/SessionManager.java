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
	 * 设置会话id
	 * 
	 * @param session
	 */
	void setSessionId(String session);

	/**
	 * Registers a listener for the session callbacks in SessionListener.
	 */
	void addListener(SessionListener listener);

	/**
	 * Adds a progress item to the task list that this manager handles.
	 */
	void addTrainTask(SessionProgress model);

	void removeTrainTask(SessionProgress model);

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
	void cancel();

	/**
	 * 停止并销毁
	 */
	void stop();

	/**
	 * 完成作业
	 */
	void finish();

	/**
	 * 获取模型状态
	 * 
	 * @param param
	 * @return
	 */
	ModelState getStatus(SessionProgress param);
}
