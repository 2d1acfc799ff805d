/*
 * Receives synthesized audio from the MSC engine session and passes each chunk, with the engine's
 * current text position, to the synthesizer's PlayerThread while RUNNING or PAUSE.
 */
package com.iflytek.speech;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.engine.SynthesizerListener;
import com.iflytek.speech.msc.scene.AudioWriter;

final class SynthesizerAudioListener implements AudioWriter {
	final SpeechSynthesizerImpl synthesizer;

	SynthesizerAudioListener(SpeechSynthesizerImpl impl) {
		synthesizer = impl;
	}

	@Override
	public final boolean write(byte[] data, boolean isFirst) {
		if ((synthesizer.getState() == SynthesizerState.RUNNING)
				|| (synthesizer.getState() == SynthesizerState.PAUSE)) {
			synthesizer.playerThread.addAudioData(data,
					synthesizer.engine.getTextPosition());

			// The first chunk triggers onStart on the current listener.
			if (isFirst) {
				SynthesizerListener ttsListener = synthesizer.listener;
				if (ttsListener != null) {
					try {
						ttsListener.onStart();
					} catch (Exception e) {
						SdkLogger.error("SPEECH_SynthesizerImpl",
								"", e);
					}
				}
			}
		}

		// Returns true even when a chunk is dropped after a stop.
		return true;
	}
}
