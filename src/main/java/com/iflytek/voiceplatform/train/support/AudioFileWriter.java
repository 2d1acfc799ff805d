/*
 * Records audio to a new WAV file in app storage. open creates a timestamped path, writes a
 * 44-byte PCM header with its size fields left empty, and returns the AudioFile describing it.
 * appendData writes raw sample bytes and counts them, and close patches the two sizes from that
 * count, closes the file and records the end time. Calls must go open, appendData any number of
 * times, then close, since the file, the info and the byte count are instance state shared by all
 * three. When external storage is not mounted nothing is written, but open still returns the info.
 */
package com.iflytek.voiceplatform.train.support;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.common.lib.util.file.FileUtils;
import com.iflytek.voiceplatform.PlatformConfig;
import com.iflytek.voiceplatform.model.AudioFile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class AudioFileWriter {
    /**
     * Null between close and the next open; close does nothing while it is null.
     */
    private AudioFile audioInfo;
    private RandomAccessFile file = null;
    /**
     * Number of sample bytes appended since open, used by close for the header sizes.
     */
    private int dataLength = 0;

    public final synchronized AudioFile open() {
        this.audioInfo = createOutputFile();
        AudioFile result = null;
        // An empty path makes open return null without creating a file.
        if (TextUtils.isEmpty(this.audioInfo.getFilePath())) {
            SdkLogger.info("AudioFileWriter", "open but file path is empty");
        } else {
            this.audioInfo.useDefaultSampleRate();
            if (this.audioInfo == null) {
                SdkLogger.debug("AudioFileWriter", "writeHead()| audio file is null");
            } else if (isStorageMounted()) {
                short channels = this.audioInfo.getChannels();
                int sample_rate = this.audioInfo.getSampleRate();
                short bits = this.audioInfo.getBitSamples();
                short block_align = (short) ((channels * bits) / 8);
                try {
                    // WAV header; the size fields stay 0 until close()
                    this.file = new RandomAccessFile(this.audioInfo.getFilePath(), "rw");
                    this.file.writeBytes("RIFF");
                    this.file.writeInt(0);
                    this.file.writeBytes("WAVE");
                    this.file.writeBytes("fmt ");
                    // RandomAccessFile writes big-endian, so each WAV number is byte-reversed into
                    // the little-endian order the format needs; 16 is the fmt chunk length and 1
                    // marks PCM.
                    this.file.writeInt(Integer.reverseBytes(16));
                    this.file.writeShort(Short.reverseBytes((short) 1));
                    this.file.writeShort(Short.reverseBytes(channels));
                    this.file.writeInt(Integer.reverseBytes(sample_rate));
                    // Byte rate: for example, 16-bit mono at 16000 Hz gives 16 × 16000 × 1 / 8 =
                    // 32000 bytes per second, with a block align of 2.
                    this.file.writeInt(Integer.reverseBytes(((bits * sample_rate) * channels) / 8));
                    this.file.writeShort(Short.reverseBytes(block_align));
                    this.file.writeShort(Short.reverseBytes(bits));
                    this.file.writeBytes("data");
                    this.file.writeInt(0);
                } catch (Exception e) {
                    if (SdkLogger.isEnabled()) {
                        SdkLogger.debug("AudioFileWriter", "writeHead exception happened", e);
                    }
                }
            }
            this.audioInfo.setStartTime(System.currentTimeMillis());
            result = this.audioInfo;
        }
        return result;
    }

    public final void appendData(byte[] data) {
        if (this.file != null && isStorageMounted()) {
            try {
                this.file.write(data);
                // Counted only after the write returns without an exception.
                this.dataLength += data.length;
            } catch (IOException e) {
                if (SdkLogger.isEnabled()) {
                    SdkLogger.debug("AudioDataRecord", "appendDate IOException", e);
                }
            }
        }
    }

    public final synchronized void close() {
        if (this.audioInfo == null) {
            SdkLogger.debug("AudioFileWriter", "close()| audio file is null");
        } else {
            if (this.file != null) {
                try {
                    // patch the RIFF chunk size and the data chunk size
                    if (this.dataLength != 0 && isStorageMounted()) {
                        this.file.seek(4);
                        // The RIFF size is the file length minus 8, which equals the data length
                        // plus 36; for 32000 data bytes this writes 32036.
                        this.file.writeInt(Integer.reverseBytes((this.dataLength - 8) + 44));
                        // Offset 40 is the data chunk size field, just after the "data" tag at
                        // offset 36.
                        this.file.seek(40);
                        this.file.writeInt(Integer.reverseBytes(this.dataLength));
                    }
                    try {
                        this.file.close();
                    } catch (Exception e) {
                        SdkLogger.debug("AudioDataRecord", "refreshHead exception finally", e);
                    }
                } catch (IOException e) {
                    if (SdkLogger.isEnabled()) {
                        SdkLogger.debug("AudioDataRecord", "refreshHead IOException", e);
                    }
                    try {
                        this.file.close();
                    } catch (Exception closeError) {
                        SdkLogger.debug("AudioDataRecord", "refreshHead exception finally", closeError);
                    }
                } catch (Throwable error) {
                    try {
                        this.file.close();
                    } catch (Exception closeError) {
                        SdkLogger.debug("AudioDataRecord", "refreshHead exception finally", closeError);
                    }
                    throw error;
                }
            }
            // The file is closed and state reset even when storage was unmounted, so the next open
            // starts fresh.
            this.file = null;
            this.audioInfo.setEndTime(System.currentTimeMillis());
            this.audioInfo = null;
            this.dataLength = 0;
        }
    }

    private static AudioFile createOutputFile() {
        AudioFile audioInfo = new AudioFile();
        String filePath = null;
        try {
            File outputDir = FileUtils.getStorageDir(PlatformConfig.getContext());
            if (outputDir != null) {
                filePath = String.valueOf(outputDir.getAbsolutePath()) + File.separator + "audio_" + System.currentTimeMillis() + ".wav";
            }
        } catch (Exception e) {
            SdkLogger.error("AudioFileWriter", "", e);
        }
        if (filePath == null) {
            // Thrown when no storage directory can be found, so open propagates this exception
            // instead of returning null.
            throw new RuntimeException("No file path can be established");
        }
        audioInfo.setFilePath(filePath);
        File outputFile = new File(filePath);
        File parentDir = outputFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }
        if (outputFile.exists()) {
            // A leftover file is deleted because opening it with "rw" would not truncate it,
            // leaving stale bytes past the new data.
            outputFile.delete();
        }
        return audioInfo;
    }

    private static boolean isStorageMounted() {
        // "mounted" is the value Android reports for readable and writable external storage.
        return Environment.getExternalStorageState().equals("mounted");
    }
}
