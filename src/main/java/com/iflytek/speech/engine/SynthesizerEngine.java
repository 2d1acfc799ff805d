package com.iflytek.speech.engine;

import android.os.Bundle;

/**
 * Entry point for synthesis sessions.
 */
public interface SynthesizerEngine {

	/**
	 * 停止合成
	 *
	 * @return 0 成功, -1 失败
	 * @param listener 回调接口
	 */
	public int stopSpeaking(SynthesizerListener listener);

	/**
	 * 开始合成
	 *
	 * @param text     需要合成的文字
	 * @param params   合成参数
	 * @param listener 回调接口
	 */
	public void startSpeaking(String text, Bundle params, SynthesizerListener listener);
}
