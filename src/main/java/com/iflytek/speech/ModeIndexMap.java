/*
 * Maps each SpeakMode constant, offset by one, to a small index, skipping any missing constant.
 */
package com.iflytek.speech;

final class ModeIndexMap {
	static final int[] indexMap = new int[SpeakMode.getValues().length];

	static {
		try {
			indexMap[SpeakMode.TEXT - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			indexMap[SpeakMode.RELEASE - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
