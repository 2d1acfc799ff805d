/*
 * Runs once, after the player's timeout. Under the player's lock, if pos is still 0 it marks the
 * player timed out, stores an error code, ends the owner's listener session and deletes the web
 * audio file; otherwise it only logs. The timer is cancelled either way.
 */
package com.iflytek.speech;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.msc.engine.WebWavWriter;

import java.util.TimerTask;

/**
 * Web请求 timeout 处理逻辑
 */
final class TimeoutTask extends TimerTask {

		final PlayerThread player;
		final SpeechSynthesizerImpl synthesizer;

		TimeoutTask(final PlayerThread player, final SpeechSynthesizerImpl synthesizer) {
			this.player = player;
			this.synthesizer = synthesizer;
		}

		@Override
		public final void run() {
			synchronized (this.player.lock) {
				if (0 == this.player.pos) {
					SdkLogger.debug("SPEECH_SynthesizerImpl", "time up | stop msc tts");

					this.player.timedOut = true;

					this.player.errorCode = 800024;
					this.player.owner.listener.onEnd();
					WebWavWriter.deleteFile();
				} else {
					SdkLogger.debug("SPEECH_SynthesizerImpl", "time up pos = " + player.pos);
				}
			}
			this.player.timer.cancel();
		}

	}
