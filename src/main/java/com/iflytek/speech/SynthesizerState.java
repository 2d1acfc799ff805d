package com.iflytek.speech;

/**
 * 合成引擎状态: UNINIT, IDLE, RUNNING, PAUSE, STOPPING
 *
 */
public enum SynthesizerState {
	/**
	 * PlayerThread waits while in PAUSE and plays chunks only in RUNNING.
	 */
	UNINIT, IDLE, RUNNING, PAUSE, STOPPING
}
