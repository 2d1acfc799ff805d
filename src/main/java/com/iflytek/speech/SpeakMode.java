package com.iflytek.speech;

/**
 * 合成请求类型: TEXT 合成文本, RELEASE 释放引擎
 */
final class SpeakMode {
	/**
	 * The values start at 1, so 0 is neither mode.
	 */
	static final int TEXT = 1;
	static final int RELEASE = 2;

	private SpeakMode() {
	}

	/**
	 * A new array is returned on each call, so callers may change it.
	 */
	static int[] getValues() {
		return new int[] { TEXT, RELEASE };
	}
}
