package com.iflytek.speech.engine;

import android.os.Bundle;

/**
 * Entry point for synthesis sessions.
 */
public interface SynthesizerEngine {

	/**
	 * 开始语音合成会话
	 *
	 * @return 合成会话id
	 * @param listener 回调接口
	 */
	public int startSession(SynthesizerListener listener);

	/**
	 * 开始合成
	 *
	 * @param text     需要合成的文字
	 * @param params   合成参数
	 * @param listener 回调接口
	 */
	public void speak(String text, Bundle params, SynthesizerListener listener);
}
