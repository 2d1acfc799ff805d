/*
 * Checks whether recording can really start: it opens an AudioRecord with the static settings,
 * starts it and reads back its state. A format the device reports as unsupported, or a recorder
 * that fails to start, yields false.
 */
package com.iflytek.voicetrain.ui.common;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 录音权限检测
 */
public final class MicrophoneChecker {

	public static int audioSource = MediaRecorder.AudioSource.MIC;
	public static int sampleRate = 44100;
	public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
	public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	public static int bufferSize = 0;
	
	public static boolean isRecordingAvailable() {
		boolean available = false;

		bufferSize = 0;
		bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
				audioFormat);
		// A negative size is an error code: the device does not offer this input.
		if (bufferSize < 0) {
			return false;
		}
		AudioRecord audioRecord = new AudioRecord(audioSource, sampleRate,
				channelConfig, audioFormat, bufferSize);
		try {
			// If starting throws, the exception is only printed, and the state check below still
			// runs and releases the recorder.
			audioRecord.startRecording();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		// The recorder is released on both paths; stop is called only when it actually started.
		if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
			available = false;
			audioRecord.release();
		} else {
			available = true;
			audioRecord.stop();
			audioRecord.release();
		}

		return available;
	}
	
	
}
