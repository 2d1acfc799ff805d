/*
 * Runs speech synthesis for one synthesizer: startSpeaking queues text for a MessageThread, and
 * startAisoundSpeak, startMscSpeak and startCacheFileSpeak each play one utterance into a
 * per-utterance AudioPlayer. The SynthesizerState field starts at UNINIT, becomes IDLE once
 * initEngine builds the MSC engine, and moves through RUNNING, PAUSE and STOPPING back to IDLE.
 * Writers that meet PAUSE block on lock's condition until ttsStop signals them. A finished
 * utterance reports its code, 0 included, through the listener's onError, while a stopped one gets
 * onEnd instead.
 */
package com.iflytek.speech;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;
import com.iflytek.base.common.util.file.FileCopier;
import com.iflytek.mediaplayer.AudioFocusPlayer;
import com.iflytek.media.player.AudioPlayer;
import com.iflytek.speech.engine.SynthesizerEngine;
import com.iflytek.speech.engine.SynthesizerListener;
import com.iflytek.speech.msc.engine.MscParamsBuilder;
import com.iflytek.speech.msc.engine.MscTtsEngine;
import com.iflytek.speech.msc.engine.RoleIndexMap;
import com.iflytek.speech.msc.engine.VoiceConfig;
import com.iflytek.speech.msc.engine.WebWavWriter;
import com.iflytek.speech.msc.scene.EngineSession;
import com.iflytek.speech.tts.engine.TtsEngine;
import com.iflytek.speech.tts.resource.TtsResourceLoader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Extends AudioFocusPlayer so losing audio focus pauses the current utterance; requestFocus starts
 * each utterance and abandonFocus runs on completion or stop.
 */
final class SpeechSynthesizerImpl extends AudioFocusPlayer implements
		SynthesizerEngine {
	/**
	 * Guards pause blocking: outputAudio and TtsCallbackAdapter.onAudioData hold it while awaiting
	 * condition, and ttsStop takes it to call signalAll.
	 */
	final ReentrantLock lock;
	final Condition condition;
	/**
	 * Mostly read and written through the synchronized getState and setState; STOPPING tells each
	 * speak method to skip its completion callback.
	 */
	SynthesizerState state;

	SynthesizeConfig config;

	private MessageThread messageThread;
	/**
	 * Replaced by a fresh thread for each MSC session and interrupted when that session ends;
	 * SynthesizerAudioListener feeds it audio.
	 */
	PlayerThread playerThread;
	EngineSession engine;
	AudioPlayer player;
	Context appContext;
	/**
	 * Listener of the utterance in progress; checkListener compares callers against it and ttsStop
	 * falls back to it when given null.
	 */
	SynthesizerListener listener;

	VoiceConfig voiceConfig;

	/**
	 * Set by a writer just before it awaits condition and cleared by ttsStop after signalling, so
	 * ttsStop signals only when a writer is waiting.
	 */
	private volatile boolean waitFlag;
	/**
	 * True only after TtsEngine.init returned 0; ttsStop reads the engine error code only then.
	 */
	private volatile boolean ttsInstalled;
	private TtsEngine ttsEngine;

	/**
	 * The message thread starts at once, so messages can be queued before initEngine; the state
	 * stays UNINIT until initEngine builds an engine.
	 */
	SpeechSynthesizerImpl(Context context, SynthesizeConfig config) {
		super(context);
		lock = new ReentrantLock();
		condition = lock.newCondition();
		player = null;
		appContext = null;
		messageThread = null;
		playerThread = null;
		listener = null;
		voiceConfig = new VoiceConfig();
		state = SynthesizerState.UNINIT;
		waitFlag = false;
		ttsInstalled = false;

		appContext = context.getApplicationContext();
		this.config = config;
		if (messageThread == null) {
			messageThread = new MessageThread(this);
			messageThread.setPriority(Thread.NORM_PRIORITY);
			messageThread.start();
		}
	}

	final synchronized SynthesizerState getState() {
		return state;
	}

	synchronized void setWaitFlag(boolean flag) {
		waitFlag = flag;
	}

	private synchronized boolean isWaitFlag() {
		return waitFlag;
	}

	private synchronized void setState(SynthesizerState newState) {
		state = newState;
	}

	/**
	 * With a null config nothing happens and the state stays UNINIT; otherwise the
	 * MscParamsBuilder instance for the app id is set up first because the engine is built with
	 * currentInstance().
	 */
	void initEngine() {
		if (config != null) {
			MscParamsBuilder.getInstance(appContext, config.getAppId());
			engine = new MscTtsEngine(config.getAppId(), appContext,
					config.getTimeout(), MscParamsBuilder.currentInstance(),
					config.getServerUrl(), config.getDownloadFrom());
			engine.init();
			setState(SynthesizerState.IDLE);
		}
	}

	/**
	 * Reports the fixed code 800029 through the same path as a finished utterance, which also sets
	 * IDLE and abandons focus.
	 */
	void sendCompletedError(SynthesizerListener listener) {
		sendCompletedCallback(listener, 800029);
	}

	/**
	 * Progress of 0 or less, or any progress outside RUNNING, is dropped; listener exceptions are
	 * logged so they cannot reach the caller.
	 */
	void sendProcessCallback(SynthesizerListener listener, int progress) {
		if (progress > 0) {
			if (getState() != SynthesizerState.RUNNING) {
				SdkLogger.info("SPEECH_SynthesizerImpl",
						"sendProcessCallback current state is not running");
			} else {
				SdkLogger.debug("SPEECH_SynthesizerImpl",
						"sendProcessCallback | progress= " + progress);
				if (listener != null) {
					try {
						listener.onBufferProgress(progress);
					} catch (Exception e) {
						SdkLogger.error("SPEECH_SynthesizerImpl", "", e);
					}
				}
			}
		}
	}

	/**
	 * Sends begin code 2, the same code startCacheFileSpeak sends; startAisoundSpeak sends 1.
	 */
	static void notifyPlayBegin(SynthesizerListener listener) {
		sendPlayBeginCallback(listener, 2);
	}

	/**
	 * Work is queued, not done here. Empty or null text is ignored with no callback. If an
	 * utterance is RUNNING or PAUSE it is stopped first with its own listener, which gets onEnd,
	 * and the new listener replaces it.
	 */
	@Override
	public final synchronized void startSpeaking(String text, Bundle bundle,
			SynthesizerListener listener) {
		SdkLogger.debug("SPEECH_SynthesizerImpl", "ISpeechSynthesizer | speak");

		if (TextUtils.isEmpty(text)) {
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					"ISpeechSynthesizer | speak text length=0");
			return;
		}

		SdkLogger.debug("SPEECH_SynthesizerImpl", "speak ttsListener = "
				+ listener);

		try {
			TtsMessage message = new TtsMessage(this);
			message.type = SpeakMode.TEXT;
			message.text = text;
			message.params = bundle;

			MessageThread messageThread = this.messageThread;
			if ((messageThread.synthesizer.getState() == SynthesizerState.RUNNING)
					|| (messageThread.synthesizer.getState() == SynthesizerState.PAUSE)) {
				messageThread.synthesizer
						.ttsStop(messageThread.synthesizer.listener);
				messageThread.synthesizer.listener = listener;
			}
			messageThread.listener = listener;
			messageThread.messageQueue.add(message);
		} catch (Exception e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "",
					e);
		}
	}

	/**
	 * Only a RUNNING utterance moves to PAUSE and gets onPause; other states return 0 unchanged.
	 * Writers see PAUSE on their next chunk and block there.
	 */
	private int pauseSpeak(SynthesizerListener listener) {
		SdkLogger
				.debug("SPEECH_SynthesizerImpl",
						"---->> pauseSpeak() currentStatus = "
								+ getState());
		if (-1 == checkListener(listener))
			return -1;
		if (getState() == SynthesizerState.RUNNING) {
			SdkLogger.debug("SPEECH_SynthesizerImpl", "tts paused");
			setState(SynthesizerState.PAUSE);

			if (listener != null) {
				try {
					listener.onPause();
				} catch (Exception e) {
					SdkLogger.error(
							"SPEECH_SynthesizerImpl", "",
							e);
				}
			}
		}
		return 0;
	}

	/**
	 * Returns -1 only when both listeners are set and differ; a null on either side passes.
	 */
	private int checkListener(SynthesizerListener listener) {
		int ret = 0;
		if ((this.listener != null) && (listener != null)
				&& (this.listener != listener)) {
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					this.listener + " != " + listener);
			ret = -1;
		}
		return ret;
	}

	/**
	 * A null listener stops whatever is playing; a listener other than the current one gets -1 and
	 * nothing is stopped.
	 */
	@Override
	public final synchronized int stopSpeaking(SynthesizerListener listener) {
		SdkLogger.debug("SPEECH_SynthesizerImpl",
				"ISpeechSynthesizer | stop speak tts listener = " + listener);
		if (listener == null)
			SdkLogger.info(
					"SPEECH_SynthesizerImpl",
					"stopSpeak listener is null, stop all speak");
		else {
			int ret = checkListener(listener);
			if (-1 == ret) {
				return ret;
			}
		}
		return ttsStop(listener);
	}

	/**
	 * A blocked writer is woken first; it cannot read the state through the synchronized getState
	 * until this method returns, by which time the state is STOPPING, so it drops its chunk.
	 * Player, queue, player thread and engine are then halted. Returns -1 only when the installed
	 * local engine reports a non-zero error code, else 0.
	 */
	private synchronized int ttsStop(SynthesizerListener listener) {
		SdkLogger.debug("SPEECH_SynthesizerImpl", "tts status = "
				+ getState());
		int ret = 0;
		SynthesizerState status = getState();
		try {
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					"ttsStop current time = " + System.currentTimeMillis());
			if (status == SynthesizerState.PAUSE) {
				SdkLogger.debug("SPEECH_SynthesizerImpl", "signal waitFlag = "
						+ isWaitFlag());
				// waitFlag is only true once a writer, holding the lock, is set to await(). Without
				// that, there is no one to signal, and a writer that has not set it yet sees
				// STOPPING under the same monitor.
				if (isWaitFlag()) {
					lock.lock();
					try {
						condition.signalAll();
						setWaitFlag(false);
					} catch (Exception e) {
						SdkLogger.error("SPEECH_SynthesizerImpl", "",
								e);
					} finally {
						lock.unlock();
					}
				}
			}
			// Set before halting anything, so writers and the speak loops, which continue only
			// while RUNNING or PAUSE, end instead of carrying on.
			setState(SynthesizerState.STOPPING);

			stopPlayer();

			if (messageThread != null)
				messageThread.clearQueue();
			if (playerThread != null)
				playerThread.reset();
			if (engine != null) {
				engine.stop();
			}
			if (ttsInstalled && ttsEngine != null) {
				ret = TtsEngine.getErrorCode();
			}

			// A null argument, as from stopSpeaking(null), falls back to the current utterance's
			// listener.
			if (null == listener) {
				listener = this.listener;
			}
			abandonFocus();

			if (listener != null)
				try {
					listener.onEnd();
				} catch (Exception e) {
					SdkLogger.error(
							"SPEECH_SynthesizerImpl", "",
							e);
				}
		} catch (Exception e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "",
					e);
		}
		return ret != 0 ? -1 : 0;
	}

	/**
	 * Stops first, then tears down both engines and the player and returns to UNINIT; failures are
	 * logged and 0 is returned regardless, so engine must be built again by initEngine.
	 */
	final int release() {
		try {
			ttsStop(this.listener);
			if (engine != null) {
				engine.finish();
				engine = null;
			}
			if (ttsEngine != null) {
				ttsEngine.release();
				ttsEngine = null;
				ttsInstalled = false;
			}
			if (player != null) {
				player.close();
				player = null;
			}
			setState(SynthesizerState.UNINIT);
		} catch (Exception e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "",
					e);
		}

		return 0;
	}

	/**
	 * Both focus losses pause rather than stop, using the current listener, so checkListener
	 * always passes.
	 */
	@Override
	protected final void onFocusLoss() {
		super.onFocusLoss();
		pauseSpeak(listener);
	}

	@Override
	protected final void onFocusTransientLoss() {
		super.onFocusTransientLoss();
		pauseSpeak(listener);
	}

	/**
	 * Plays through the local TtsEngine, built on first use with a resource loader and a path
	 * under the app's files directory set as param 9. speak receives a TtsCallbackAdapter for
	 * audio; its return code becomes the completion code, or 0 if an exception comes first.
	 */
	int startAisoundSpeak(String text, SynthesizerListener listener) {
		int ret = 0;
		setState(SynthesizerState.RUNNING);
		requestFocus();
		if (ttsEngine == null) {
			String resPath = null;
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					"onMsgInitAisound resPath = " + resPath);
			StringBuilder builder = new StringBuilder();
			builder.append("/data/data/");
			builder.append(appContext.getPackageName());
			builder.append("/files/libTtsResource.so");
			if (!TextUtils.isEmpty(resPath)
					&& !FileCopier.copyFile(resPath, builder.toString(), true)) {
				SdkLogger.debug("SPEECH_SynthesizerImpl",
						"onMsgInitAisound copy resPath not success");
			} else {
				if (ttsEngine == null) {
					ttsEngine = new TtsEngine();
					TtsResourceLoader loader = new TtsResourceLoader(appContext);
					ttsEngine.setResourceLoader(loader);
					SparseArray<String> params = new SparseArray<>();
					params.put(9, builder.toString());
					ttsEngine.setParams(params);
				}
				// init runs only when the engine library is installed, and ttsInstalled records
				// whether it returned 0.
				if (!TtsEngine.isInstalled()) {
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"onMsgInitAisound not install.");
				} else {
					ttsInstalled = false;
					if (ttsEngine.init() == 0) {
						ttsInstalled = true;
					}
				}
			}
		}
		try {
			this.listener = listener;
			// Begin code 1 marks the local engine path.
			sendPlayBeginCallback(this.listener, 1);
			createPlayer(voiceConfig.getStreamType());
			SdkLogger.debug("SPEECH_SynthesizerImpl", "speak text = " + text);
			// scale the 0..100 settings onto the engine's signed 16-bit range
			int speed = voiceConfig.getSpeed() >= 0 ? (int) (voiceConfig
					.getSpeed() * 655.34 - 32767.0) : 0;
			// Example: a setting of 50 gives 50*655.34-32767=0, 100 gives 32767 and 0 gives
			// -32767; speed alone maps a negative setting to 0.
			int pitch = (int) (voiceConfig.getPitch() * 655.34 - 32767.0);
			int volume = (int) (voiceConfig.getVolume() * 655.34 - 32767.0);
			Bundle params = new Bundle();
			params.putInt("pitch", pitch);
			params.putInt("speed", speed);
			params.putInt("volume", volume);
			// Both language roles take the same index from the configured role.
			params.putInt("role_cn",
					RoleIndexMap.getIndex(voiceConfig.getRole()));
			params.putInt("role_en",
					RoleIndexMap.getIndex(voiceConfig.getRole()));
			ret = ttsEngine.speak(text, params, new TtsCallbackAdapter(this));
		} catch (Exception e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "", e);
		} finally {
			// After a stop the listener has already had onEnd from ttsStop, so no completion code
			// is sent.
			if (state != SynthesizerState.STOPPING) {
				sendCompletedCallback(this.listener, ret);
			}
			if (getState() != SynthesizerState.IDLE) {
				setState(SynthesizerState.IDLE);
			}
			stopPlayer();
			SdkLogger.debug("SPEECH_SynthesizerImpl", "tts status = " + state);
		}
		return ret;
	}

	/**
	 * Returns 800008 with onError without a network and 800043 when voiceConfig is null. Otherwise
	 * a recording that WebWavWriter has for the same text, voice and speed is replayed; if none,
	 * an engine session streams audio through SynthesizerAudioListener into a new PlayerThread,
	 * recorded to the cache when enabled, and this call waits until playback ends or the state
	 * leaves RUNNING and PAUSE.
	 */
	final int startMscSpeak(String text, SynthesizerListener listener) {
		// Also what is reported when the player thread ends with error 800024, since ret is then
		// left unchanged.
		int ret = 800024;
		if (!DeviceEnvironment.isNetworkAvailable()) {
			ret = 800008;
			if (listener != null)
				try {
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"startMscSpeak | error = " + ret);
					listener.onError(ret);
				} catch (Exception e) {
					SdkLogger.error(
							"SPEECH_SynthesizerImpl", "",
							e);
				}
		} else {
			if (voiceConfig != null) {
				MscParamsBuilder.setVoiceConfig(voiceConfig);
				requestFocus();
				if (voiceConfig != null) {
					InputStream fis = WebWavWriter.openStream(text,
							voiceConfig.getVoiceName(),
							voiceConfig.getSpeed());
					if (fis != null) {
						this.listener = listener;
						return startCacheFileSpeak(fis);
					}
				}
				SdkLogger.info("SPEECH_SynthesizerImpl",
						"startMscSpeak begin:" + text);
				if (playerThread != null)
					playerThread.reset();
				// A fresh player thread per session; the previous one, if any, is reset first.
				playerThread = new PlayerThread(this);
				playerThread.start();
				int sessionRet = 0;
				try {
					this.listener = listener;
					createPlayer(voiceConfig.getStreamType());
					SynthesizerAudioListener audioListener = new SynthesizerAudioListener(
							this);
					if (voiceConfig.isCacheEnabled())
						WebWavWriter.open(text, voiceConfig.getVoiceName(),
								voiceConfig.getSpeed());
					// Set before the session starts because SynthesizerAudioListener drops chunks
					// in any state but RUNNING and PAUSE.
					setState(SynthesizerState.RUNNING);

					sessionRet = engine.startSession(text, audioListener);
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"startMscSpeak speak finish ret= " + sessionRet);

					// The session result goes to onProgress here and, below, to the completion
					// callback.
					if (this.listener != null)
						try {
							this.listener.onProgress(sessionRet);
						} catch (Exception e) {
							SdkLogger.error(
									"SPEECH_SynthesizerImpl", "",
									e);
						}

					// Marks the end of input, then polls every 10 ms until the player thread stops
					// running or the state leaves RUNNING and PAUSE; a further 200 ms wait follows
					// if still active.
					playerThread.endAudioData();
					while ((playerThread.isRunning())
							&& ((getState() == SynthesizerState.RUNNING) || (getState() == SynthesizerState.PAUSE))) {
						Thread.sleep(10L);
					}

					if ((getState() == SynthesizerState.RUNNING)
							|| (getState() == SynthesizerState.PAUSE))
						Thread.sleep(200L);
				} catch (Exception e) {
					SdkLogger.error("SPEECH_SynthesizerImpl", "",
							e);
				} finally {
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"startMscSpeak end status = " + getState());
					playerThread.interruptThread();
					if (voiceConfig.isCacheEnabled()) {
						WebWavWriter.close();
						// A failed or stopped session deletes the cache file so that an incomplete
						// recording is not kept.
						if ((sessionRet != 0) || (getState() == SynthesizerState.STOPPING)) {
							SdkLogger.debug("SPEECH_SynthesizerImpl",
									"msc speak error or tts stop = " + sessionRet);
							WebWavWriter.deleteFile();
						}
					}

					// Example: sessionRet 0 with playerThread.errorCode 800024 reports 800024; any
					// other errorCode reports sessionRet. After a stop nothing is sent and
					// sessionRet is returned.
					if (getState() != SynthesizerState.STOPPING) {
						if (playerThread.errorCode != 800024) {
							ret = sessionRet;
						}
						sendCompletedCallback(this.listener, ret);
					} else {
						ret = sessionRet;
					}

					if (getState() != SynthesizerState.IDLE) {
						setState(SynthesizerState.IDLE);
					}
					stopPlayer();
				}
			} else {
				ret = 800043;
				if (listener != null)
					try {
						SdkLogger.debug("SPEECH_SynthesizerImpl",
								"startMscSpeak | error = " + ret);
						listener.onError(ret);
					} catch (Exception e) {
						SdkLogger.error(
								"SPEECH_SynthesizerImpl", "",
								e);
					}
			}
		}
		return ret;
	}

	/**
	 * Replays a cached recording on the calling thread through outputAudio after skipping
	 * WebWavWriter.headerSize bytes; reading ends at end of stream or once the state leaves
	 * RUNNING and PAUSE. An I/O failure gives 32768, and the completion code is sent only when not
	 * STOPPING.
	 */
	private int startCacheFileSpeak(InputStream stream) {
		int ret = 0;
		setState(SynthesizerState.RUNNING);
		sendPlayBeginCallback(listener, 2);
		createPlayer(voiceConfig.getStreamType());
		try {
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					"startCacheFileSpeak---2-- begin len= "
							+ stream.available());
			byte[] buffer = new byte[4096];
			stream.skip(WebWavWriter.headerSize);
			int len = -1;
			// Any short read is zero-filled to 4096 bytes; e.g. a 10000-byte body read in full
			// chunks gives 4096, 4096 and 1808 plus 2288 zeros.
			while ((len = stream.read(buffer)) > 0) {
				if ((getState() == SynthesizerState.RUNNING)
						|| (getState() == SynthesizerState.PAUSE)) {
					// pad the last chunk with silence
					if (len < 4096) {
						for (int i = len; i < 4096; i++) {
							buffer[i] = 0;
						}
					}
					outputAudio(buffer);
				} else {
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"startCacheFileSpeak---3-- stoped");
					break;
				}
			}

			stream.close();
		} catch (FileNotFoundException e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "",
					e);
			ret = 32768;
		} catch (IOException e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "",
					e);
			ret = 32768;
		}

		if (getState() != SynthesizerState.STOPPING)
			sendCompletedCallback(listener, ret);

		if ((getState() == SynthesizerState.RUNNING)
				|| (getState() == SynthesizerState.PAUSE)) {
			SystemClock.sleep(200L);
		}
		if (getState() != SynthesizerState.IDLE)
			setState(SynthesizerState.IDLE);
		stopPlayer();
		SdkLogger.debug("SPEECH_SynthesizerImpl",
				"startCacheFileSpeak---4-- end ret=" + ret);
		return ret;
	}

	/**
	 * Writes nothing unless playback is enabled and a player exists. While PAUSE the caller blocks
	 * on condition holding lock, which await releases; after waking, the chunk is written only if
	 * the state is RUNNING, so chunks that arrive during STOPPING are dropped.
	 */
	void outputAudio(byte[] data) {
		if ((voiceConfig.isPlayEnabled()) && (player != null)) {
			lock.lock();
			try {
				while (getState() == SynthesizerState.PAUSE) {
					SdkLogger.debug("SPEECH_SynthesizerImpl",
							"onOutPutCallBack() blocked");
					try {
						player.pause();
						// The state is read again with the flag set under the monitor, so a stop
						// that came after the loop's check is not missed.
						synchronized (this) {
							if (state != SynthesizerState.PAUSE)
								continue;
							setWaitFlag(true);
						}
						// An interruption or other failure is logged and the while loop tests the
						// state again.
						condition.await();
					} catch (Exception e) {
						SdkLogger.error(
								"SPEECH_SynthesizerImpl", "",
								e);
					}
				}
				if (getState() == SynthesizerState.RUNNING)
					player.write(data);
			} finally {
				lock.unlock();
			}
		}
	}

	/**
	 * type goes straight to onSpeakProgress: 1 from startAisoundSpeak, 2 from notifyPlayBegin and
	 * startCacheFileSpeak.
	 */
	private static void sendPlayBeginCallback(SynthesizerListener listener, int type) {
		if (listener != null) {
			SdkLogger.debug("SPEECH_SynthesizerImpl",
					"onPlayBeginCallBack ___1___");
			try {
				listener.onSpeakProgress(type);
			} catch (Exception e) {
				SdkLogger.error("SPEECH_SynthesizerImpl", "",
						e);
			}
		}
	}

	/**
	 * Every result code, 0 for success included, goes through onError; IDLE is set and focus
	 * abandoned before the listener runs.
	 */
	final void sendCompletedCallback(SynthesizerListener listener, int ret) {
		setState(SynthesizerState.IDLE);
		abandonFocus();
		if (listener != null)
			try {
				SdkLogger.debug("SPEECH_SynthesizerImpl",
						"sendCompletedCallback | error = " + ret);
				listener.onError(ret);
			} catch (Exception e) {
				SdkLogger.error("SPEECH_SynthesizerImpl", "",
						e);
			}
	}

	/**
	 * Each utterance gets a new AudioPlayer for the configured stream type; any existing one is
	 * closed first.
	 */
	private void createPlayer(int streamType) {
		if (player != null) {
			player.close();
			player = null;
		}
		player = new AudioPlayer(streamType);
	}

	/**
	 * Failures are logged, not thrown, because this runs in finally blocks and inside ttsStop.
	 */
	private void stopPlayer() {
		try {
			if (player != null)
				player.stop();
		} catch (Exception e) {
			SdkLogger.error("SPEECH_SynthesizerImpl",
					"stopPlayer ", e);
		}
	}

	@Override
	protected final String getLogTag() {
		return "SPEECH_SynthesizerImpl";
	}
}
