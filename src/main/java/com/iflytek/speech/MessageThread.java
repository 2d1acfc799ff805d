/*
 * Runs speak and release requests on its own thread, so callers only queue a TtsMessage and
 * return. Each message type is looked up in ModeIndexMap.indexMap at index type minus one. A
 * mapped value of 1 loads a fresh VoiceConfig from the message bundle, then starts cloud or local
 * speaking. A mapped value of 2 releases the synthesizer unless it is already UNINIT. The listener
 * field is the one passed to the speak calls and to the empty-text error.
 */
package com.iflytek.speech;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.b.b.thread.BaseThread;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.engine.SynthesizerListener;
import com.iflytek.speech.msc.engine.VoiceConfig;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 请求/控制线程
 * 
 */
final class MessageThread extends BaseThread {

	final SpeechSynthesizerImpl synthesizer;

	LinkedBlockingQueue<TtsMessage> messageQueue = new LinkedBlockingQueue<TtsMessage>();
	SynthesizerListener listener = null;

	MessageThread(SpeechSynthesizerImpl synthesizer) {
		this.synthesizer = synthesizer;
	}

	/**
	 * Drops pending messages one by one; a message runTask has already taken is not affected.
	 */
	public final void clearQueue() {
		while (!this.messageQueue.isEmpty()) {
			this.messageQueue.remove();
		}
	}

	@Override
	protected final void runTask() {

		SdkLogger.debug("SPEECH_SynthesizerImpl", "threadProc running = " + running);
		while (running) {

			TtsMessage msg;
			try {
				msg = messageQueue.take();
			} catch (InterruptedException e) {
				SdkLogger.error("SPEECH_SynthesizerImpl", "", e);
				continue;
			}
			SdkLogger.debug("SPEECH_SynthesizerImpl", "threadProc message = " + msg);
			if (msg == null){
				continue;
			}
			SdkLogger.debug("SPEECH_SynthesizerImpl", "handleMessage message = " + msg);
			// Skipping type 0 here also keeps the index below from becoming -1.
			if ((msg == null) || (msg.type == 0)) {
				SdkLogger.debug("SPEECH_SynthesizerImpl", "handleMessage message null ");
				continue;
			}

			switch (ModeIndexMap.indexMap[msg.type - 1]) {

			case 1:
				// 请求TTS请求
				SdkLogger.debug("SPEECH_SynthesizerImpl", "handleMessage | TTS_ADD");
				// 判断TTS是否已经创建
				if (synthesizer.listener == null) {
					synthesizer.initEngine();
				}
				// 参数
				Bundle params = msg.params;
				synthesizer.voiceConfig = new VoiceConfig();
				synthesizer.voiceConfig.load(params);
				// 合成文本
				String text = msg.text;
				if (TextUtils.isEmpty(text)) {
					// 播放为空
					synthesizer.sendCompletedError(listener);
				} else {
					// 播放合成文字
					if (synthesizer.voiceConfig.getVoiceType().equals("cloud")) {
						synthesizer.startMscSpeak(text ,listener);
					} else {
						synthesizer.startAisoundSpeak(text,listener);
					}
				}
				break;
			case 2:

				// 关闭TTS请求
				SdkLogger.debug("SPEECH_SynthesizerImpl", "handleMessage | UNINIT");
				if (synthesizer.getState() != SynthesizerState.UNINIT)
					synthesizer.release();
				break;

			// 其他的请求未处理
			default:
				break;
			}
		}
	}
}
