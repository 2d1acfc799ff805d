package com.iflytek.voiceplatform.source.remote.api;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceInfo;

import java.util.List;

/**
 * 音源数据模块
 */
public interface VoiceSource
{
	/**
	 * 加载数据
	 * 
	 * @param callback
	 */
	void load(ResultCallback<List<VoiceInfo>> callback);
}
