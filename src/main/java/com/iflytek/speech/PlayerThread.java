/*
 * Plays synthesized audio on its own thread. addAudioData cuts each byte array into chunks of at
 * most 1600 bytes, each tagged with the position the caller passed. endAudioData queues a
 * zero-length array as the end marker. runTask takes chunks in order, outputs each through the
 * owner while it is RUNNING, reports progress when the position changes, and stops after the
 * marker. The lock object and the pos, timedOut and errorCode fields are shared with TimeoutTask.
 */
package com.iflytek.speech;

import com.iflytek.b.b.thread.BaseThread;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.msc.engine.WebWavWriter;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 播放线程
 *
 */
final class PlayerThread extends BaseThread {

	private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<byte[]>();
	private CopyOnWriteArrayList<byte[]> pendingChunks = new CopyOnWriteArrayList<byte[]>();
	/**
	 * Keyed by array identity, so chunks with equal bytes keep separate positions.
	 */
	private ConcurrentHashMap<byte[], Integer> chunkPositions = new ConcurrentHashMap<byte[], Integer>();
	int pos = 0;
	public int errorCode;
	private int lastPos = 0;
	private boolean ended = false;
	private boolean mscStarted = false;
	boolean timedOut = false;

	final SpeechSynthesizerImpl owner;

	Timer timer;

	Object lock = new Object();

	public PlayerThread(final SpeechSynthesizerImpl synthesizer) {
		this.owner = synthesizer;

		// voiceConfig must already be set on the owner; a timeout of zero or less starts no timer.
		int timeout = owner.voiceConfig.getTimeout();
		SdkLogger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread TtsWeb Timeout = " + timeout);
		if (timeout > 0) {
			this.timer = new Timer();
			SdkLogger.info("SPEECH_SynthesizerImpl", "MscPlayerThread start timer");
			this.timer.schedule(new TimeoutTask(this, owner), timeout);
		}
	}

	/**
	 * 添加Audio数据
	 */
	public final void addAudioData(byte[] audioData, int pos) {
		if (null == audioData) {
			SdkLogger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread data null");
			return;
		}

		SdkLogger.info("SPEECH_SynthesizerImpl", "MscPlayerThread add length = " + audioData.length
				+ " pos = " + pos);

		// 先将上次缓存的分块以之前的位置放入播放队列
		while (pendingChunks.size() > 0) {
			byte[] tempBytes = pendingChunks.remove(0);
			chunkPositions.put(tempBytes, this.pos);
			audioQueue.add(tempBytes);
		}
		// 按1600字节分块缓存
		int pageSize = 1600;
		int offset = 0;

		while (offset < audioData.length) {
			byte[] tempBuffer = new byte[pageSize];
			// Only the last piece is shorter, so shrinking pageSize here ends the loop after this
			// copy.
			if ((audioData.length - offset) < pageSize) {
				pageSize = audioData.length - offset;
				tempBuffer = new byte[pageSize];
			}

			System.arraycopy(audioData, offset, tempBuffer, 0, pageSize);
			offset += pageSize;
			pendingChunks.add(tempBuffer);
		}

		this.pos = pos;
		SdkLogger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread addAudioData pos = " + this.pos);
	}

	/**
	 * 音频数据结束
	 */
	public final void endAudioData() {

		while (pendingChunks.size() > 0) {
			byte[] tempBytes = pendingChunks.remove(0);
			chunkPositions.put(tempBytes, pos);
			audioQueue.add(tempBytes);
		}

		this.ended = true;
		SdkLogger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread endAudioData ");
		// The empty array wakes a blocked take and marks the end for runTask.
		if (0 == pendingChunks.size())
			this.audioQueue.add(new byte[0]);
	}

	/**
	 * 重置
	 */
	public final void reset() {
		try {
			this.audioQueue.clear();
			this.pendingChunks.clear();
			this.chunkPositions.clear();

			if (this.timer != null) {
				this.timer.cancel();
			}

			this.pos = 0;
			this.lastPos = 0;
		} catch (Exception e) {
			SdkLogger.error("SPEECH_SynthesizerImpl", "", e);
		}
	}

	@Override
	protected final void runTask() {

		setName("MscPlayerThread");


		SdkLogger.warn("SPEECH_SynthesizerImpl", "MscPlayerThread running...");
		for (; running;) {
			try {
				owner.lock.lock();
				try {

					// A loop, not an if, so a wake-up while still paused goes back to waiting.
					// await releases owner.lock while it blocks.
					while (owner.getState() == SynthesizerState.PAUSE) {
						SdkLogger.debug("SPEECH_SynthesizerImpl", "threadProc blocked");
						try {
							owner.player.pause();
							// Checked again with the flag set under the monitor, so a stop that
							// came after the loop's check is not missed.
							synchronized (owner) {
								if (owner.getState() != SynthesizerState.PAUSE)
									continue;
								owner.setWaitFlag(true);
							}
							owner.condition.await();
						} catch (Exception e) {
							SdkLogger.error("SPEECH_SynthesizerImpl", "", e);
						}
					}

					// Blocks while holding owner.lock, so any code that needs it waits until
					// a chunk or the end marker arrives.
					final byte[] data = audioQueue.take();

					// The end marker, and any chunk taken while not RUNNING, is discarded, not
					// played later.
					if (owner.getState() == SynthesizerState.RUNNING
							&& data.length > 0) {
						// 保存Web合成的音频
						if(owner.voiceConfig.isWebTts()){
							WebWavWriter.writeTtsData(data);
						}
						
						synchronized (lock) {
							// Once TimeoutTask sets timedOut under the same lock, no later chunk
							// is played or reported.
							if (!this.timedOut) {
								// notifyPlayBegin runs only once per thread, at the first chunk
								// played before any timeout.
								if (!this.mscStarted) {
									this.mscStarted = true;
									SdkLogger.debug("SPEECH_SynthesizerImpl","startMscSpeak begin");
									SpeechSynthesizerImpl.notifyPlayBegin(owner.listener);
								}
								if (owner.getState() == SynthesizerState.RUNNING) {
									// Progress is sent only when the position changes. Three
									// chunks tagged 10 give one callback with 10, and a following
									// chunk tagged 25 gives one with 25. A chunk with no stored
									// position uses the latest pos.
									Integer tempPos = chunkPositions.get(data);
									owner.outputAudio(data);

									if (tempPos == null)
										tempPos = this.pos;
									if (this.lastPos != tempPos.intValue()) {
										owner.sendProcessCallback(owner.listener,
												tempPos);
										this.lastPos = tempPos.intValue();
									}
								}
							}
						}
					} else {
						SdkLogger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread running not play... ");
					}

					// The loop ends only once ended is set and the queue, end marker included, has
					// been drained.
					if (audioQueue.size() == 0 && ended) {
						break;
					}

				} finally {
					owner.lock.unlock();
				}
			} catch (Exception e) {
				SdkLogger.error("SPEECH_SynthesizerImpl", "", e);
			}
		}
		SdkLogger.info("SPEECH_SynthesizerImpl", "MscPlayerThread finish...");
	}
}
