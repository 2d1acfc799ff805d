/*
 * One request for MessageThread: a type code, the text to speak and a bundle of voice parameters.
 */
package com.iflytek.speech;

import android.os.Bundle;

final class TtsMessage {
	public int type;
	public String text;
	public Bundle params;
	final SpeechSynthesizerImpl owner;

	TtsMessage(SpeechSynthesizerImpl synthesizerImpl) {
		owner = synthesizerImpl;
	}
}
