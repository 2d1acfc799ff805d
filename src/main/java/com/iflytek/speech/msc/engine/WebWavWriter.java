/*
 * Caches one synthesized utterance as a 16 kHz mono 16-bit PCM WAV file named web.wav in the app's
 * files directory, using static state guarded by a single lock. open resets the counters,
 * recreates the file and reserves header space. writeTtsData appends raw PCM and counts the bytes.
 * close seeks back and fills in the RIFF header from the final count, so the file is a valid WAV
 * only after close. openStream returns the file only for the same text, voice and speed recorded
 * by the last open, which lets callers replay the audio instead of synthesizing it again.
 */
package com.iflytek.speech.msc.engine;

import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.common.lib.util.file.FileUtils;
import com.iflytek.sdk.common.util.device.DeviceEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 功能说明: 把合成的音频保存为 web.wav 并提供读取
 */
public final class WebWavWriter
{
  private static RandomAccessFile wavFile = null;
  /**
   * 44 = 12 bytes of RIFF chunk header + 24 bytes of fmt chunk + 8 bytes of data chunk header.
   */
  public static int headerSize = 44;
  /**
   * PCM bytes written since the last open, later stored as the data chunk size.
   */
  private static int dataSize = 0;
  private static int sampleRate = 16000;
  private static short channels = 1;
  private static short bitsPerSample = 16;
  private static Object lock = new Object();
  private static String filePath;
  private static int speed = 0;
  private static long lastWriteTime = 0L;
  private static String text;
  private static String voiceName;

  public static void writeTtsData(byte[] data)
  {
    synchronized (lock)
    {
      // With no open file (open failed or close already ran), the data is dropped and logged. A
      // failed write leaves dataSize unchanged.
      if ((wavFile != null) && (data != null)) {
        int length = data.length;
        try {
          wavFile.write(data, 0, length);
          dataSize += length;
        } catch (IOException e) {
          SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
        }
      } else {
        SdkLogger.error("SPEECH_TtsWebFileLog", " writeTtsData file is null");
      }
    }
  }

  public static void open(String text, String voiceName, int speed)
  {
    synchronized (lock) {
        // The lookup key is recorded before the file is created, so after a failed open openStream
        // can match the key yet return null when the file is missing.
        dataSize = 0;
        sampleRate = 16000;
        String path = DeviceEnvironment.getFilesDir() + "/web.wav";
        WebWavWriter.text = text;
        WebWavWriter.voiceName = voiceName;
        WebWavWriter.speed = speed;
        filePath = path;
        File file = new File(path);
          try {
            // An old file is deleted, and the "rw" RandomAccessFile below creates it again empty.
            if (!file.exists())
              file.createNewFile();
            else {
              file.delete();
            }
            wavFile = new RandomAccessFile(file, "rw");
            // 先占位 wav 头, 关闭时再写入
            byte[] buffer = new byte[headerSize];
            wavFile.write(buffer, 0, headerSize);
          } catch (FileNotFoundException e) {
            SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
          } catch (IOException e) {
            SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
          }
    }
  }

  public static void close()
  {
    synchronized (lock) {
      if (wavFile != null)
        try
        {
          wavFile.seek(0L);
          // 36 is the header size minus the 8 bytes of RIFF id and size. One second of audio gives
          // dataSize 32000, riffSize 32036, byteRate 1*16000*16/8 = 32000 and blockAlign 2.
          int riffSize = 36 + dataSize;
          int byteRate = channels * sampleRate * bitsPerSample / 8;
          int blockAlign = channels * bitsPerSample / 8;
          writeFourCc(wavFile, "RIFF");
          writeInt32(wavFile, riffSize);
          writeFourCc(wavFile, "WAVE");
          writeFourCc(wavFile, "fmt ");
          writeInt32(wavFile, 16);
          // Format code 1 is uncompressed PCM in the WAV format.
          writeInt16(wavFile, (short) 1);
          writeInt16(wavFile, channels);
          writeInt32(wavFile, sampleRate);
          writeInt32(wavFile, byteRate);
          writeInt16(wavFile, (short) blockAlign);
          writeInt16(wavFile, bitsPerSample);
          writeFourCc(wavFile, "data");
          writeInt32(wavFile, dataSize);
          wavFile.close();
        } catch (IOException e) {
          SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
        } finally {
          // Cleared even if writing the header failed, so later writes are dropped instead of
          // landing in a closed file.
          wavFile = null;
        }
    }
  }

  /**
   * RandomAccessFile.write(int) keeps only the low 8 bits, so each character is written as one
   * byte.
   */
  private static void writeFourCc(RandomAccessFile fd, String fourCc) throws IOException
  {
    for (int i = 0; i < fourCc.length(); i++)
      fd.write(fourCc.charAt(i));
  }

  /**
   * Written little-endian as WAV requires, and write(int) keeps the low byte of each shift. For
   * example, 32036 = 0x7D24 is written as 24 7D 00 00.
   */
  private static void writeInt32(RandomAccessFile fd, int value) throws IOException
  {
    fd.write(value >> 0);
    fd.write(value >> 8);
    fd.write(value >> 16);
    fd.write(value >> 24);
  }

  private static void writeInt16(RandomAccessFile fd, short value) throws IOException
  {
    fd.write(value >> 0);
    fd.write(value >> 8);
  }

  private static boolean fileExists()
  {
    synchronized (lock) {
      String webfile = DeviceEnvironment.getFilesDir() + "/web.wav";
      return FileUtils.exists(webfile);
    }
  }

  public static void deleteFile()
  {
    // Java locks are reentrant, so the nested fileExists call does not block. Clearing text makes
    // every later openStream return null until the next open.
    synchronized (lock) {
        String webfile = DeviceEnvironment.getFilesDir() + "/web.wav";
      if (fileExists()) {
        FileUtils.delete(webfile);
        text = null;
        filePath = null;
        voiceName = null;
      }
    }
  }

  public static InputStream openStream(String text, String voiceName, int speed)
  {
    FileInputStream fd = null;
    // The cached file is returned only when text, voice and speed all match the values given to
    // the last open; otherwise the result is null.
    if ((!TextUtils.isEmpty(text)) && (!TextUtils.isEmpty(voiceName)) && (text.equals(WebWavWriter.text)) && (voiceName.equals(WebWavWriter.voiceName)) && (speed == WebWavWriter.speed))
    {
      // Null is returned if the recorded file no longer exists. The caller owns the returned
      // stream and must close it.
      String path = null;
      if ((filePath != null) && (FileUtils.exists(filePath)))
        path = filePath;
      if (!TextUtils.isEmpty(path)) {
        try {
          fd = new FileInputStream(path);
        } catch (FileNotFoundException e) {
          SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
        }
      }
    }
    return fd;
  }
}
