/*
 * Handles callbacks from the local TtsEngine for one synthesizer: audio goes to the player with
 * the same pause handshake as outputAudio, and watch callbacks collect text that is delivered
 * through onResult. onProcess and onWatch share callbackLock, so textBuffer is never appended and
 * replaced at the same time.
 */
package com.iflytek.speech;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.engine.SynthesizerListener;
import com.iflytek.speech.tts.TtsCallback;

import java.io.UnsupportedEncodingException;

final class TtsCallbackAdapter implements TtsCallback {
	private Object callbackLock;

	private StringBuilder textBuffer;
	final SpeechSynthesizerImpl synthesizer;

	TtsCallbackAdapter(SpeechSynthesizerImpl impl) {
		synthesizer = impl;
		callbackLock = new Object();
		textBuffer = new StringBuilder();
	}

	@Override
	public final void onAudioData(byte[] data) {
		if (synthesizer.player != null) {
			synthesizer.lock.lock();
			try {
				// While PAUSE the engine's callback thread blocks here until ttsStop signals; only
				// RUNNING writes the chunk.
				while (synthesizer.state == SynthesizerState.PAUSE) {
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"onOutPutCallBack() blocked");
					try {
						synthesizer.player.pause();
						// Checked again with the flag set under the monitor, so a stop that came
						// after the loop's check is not missed.
						synchronized (synthesizer) {
							if (synthesizer.state != SynthesizerState.PAUSE)
								continue;
							synthesizer.setWaitFlag(true);
						}
						synthesizer.condition.await();
					} catch (Exception e) {
						SdkLogger.error(
								"SPEECH_SynthesizerImpl", "",
								e);
					}
				}
				if (synthesizer.state == SynthesizerState.RUNNING)
					synthesizer.player.write(data);
			} finally {
				synthesizer.lock.unlock();
			}
		}
	}

	@Override
	public final void onProcess(int index) {
		synchronized (callbackLock) {
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					"onProcessCallBack pos = " + index);
		}
	}

	@Override
	public final void onWatch(int index, byte[] data) {
		synchronized (callbackLock) {
			try {
				// Bytes are decoded as GBK; an unsupported charset logs the error and drops the
				// call.
				String text = new String(data, "GBK");
				SdkLogger.debug("SPEECH_SynthesizerImpl",
						"onWatchCallBack sylType = " + index + " text = "
								+ text);
				// Example: watch texts "a" and "b" followed by index 65531 deliver "ab" to
				// onResult; the text of the 65531 call itself is not added, and the buffer
				// restarts empty.
				if (index != 65531) {
					textBuffer.append(text);
				} else {
					SynthesizerListener ttsListener = synthesizer.listener;
					if (ttsListener != null) {
						try {
							ttsListener.onResult(textBuffer.toString());
						} catch (Exception e) {
							SdkLogger.error(
									"SPEECH_SynthesizerImpl", "",
									e);
						}
					}
					textBuffer = new StringBuilder();
				}
			} catch (UnsupportedEncodingException e) {
				SdkLogger.error("SPEECH_SynthesizerImpl", "",
						e);
			}
		}
	}
}
