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
  public static int headerSize = 44;
  private static int dataSize = 0;
  private static int sampleRate = 16000;
  private static short channels = 1;
  private static short bitsPerSample = 16;
  private static Object lock = new Object();
  private static String filePath;
  private static int option = 0;
  private static long lastWriteTime = 0L;
  private static String engineType;
  private static String voiceName;

  public static void writeTtsData(byte[] paramArrayOfByte)
  {
    synchronized (lock)
    {
      if ((wavFile != null) && (paramArrayOfByte != null)) {
        int i = paramArrayOfByte.length;
        try {
          wavFile.write(paramArrayOfByte, 0, i);
          // dataSize only counts bytes that were written without an exception, so the header
          // length matches the data actually on disk.
          dataSize += i;
        } catch (IOException localIOException) {
          SdkLogger.error("SPEECH_TtsWebFileLog", localIOException.toString());
        }
      } else {
        SdkLogger.error("SPEECH_TtsWebFileLog", " writeTtsData file is null");
      }
    }
  }

  public static void open(String paramString1, String paramString2, int paramInt)
  {
    synchronized (lock) {
        dataSize = 0;
        sampleRate = 16000;
        String str = DeviceEnvironment.getFilesDir() + "/web.wav";
        engineType = paramString1;
        voiceName = paramString2;
        option = paramInt;
        filePath = str;
        File file = new File(str);
          try {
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
          // The 44 zero bytes reserved by open are overwritten here now that dataSize is known;
          // every field is written little-endian.
          wavFile.seek(0L);
          RandomAccessFile randomfile = wavFile;
          int i = dataSize;
          // RIFF chunk size is the file length minus 8: the 44-byte header less 8 is 36, plus the
          // PCM data, so 1000 data bytes give 1036.
          int j = 36 + i;
          // Byte rate for 1 channel, 16000 Hz, 16 bits: 1 * 16000 * 16 / 8 = 32000 bytes per
          // second.
          int k = channels * sampleRate * bitsPerSample / 8;
          // Block align is bytes per sample frame: 1 * 16 / 8 = 2.
          int m = channels * bitsPerSample / 8;
          writeFourCc(randomfile, "RIFF");
          writeInt32(randomfile, j);
          writeFourCc(randomfile, "WAVE");
          writeFourCc(randomfile, "fmt ");
          writeInt32(randomfile, 16);
          writeInt16(randomfile, (short) 1);
          writeInt16(randomfile, channels);
          writeInt32(randomfile, sampleRate);
          writeInt32(randomfile, k);
          writeInt16(randomfile, (short)m);
          writeInt16(randomfile, bitsPerSample);
          writeFourCc(randomfile, "data");
          writeInt32(randomfile, i);
          wavFile.close();
        } catch (IOException e) {
          SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
        } finally {
          wavFile = null;
        }
    }
  }

  private static void writeFourCc(RandomAccessFile fd, String fourCc) throws IOException
  {
    for (int i = 0; i < fourCc.length(); i++)
      fd.write(fourCc.charAt(i));
  }

  private static void writeInt32(RandomAccessFile fd, int value) throws IOException
  {
    // RandomAccessFile.write(int) keeps only the low 8 bits, so each shift emits one byte, least
    // significant first.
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
    synchronized (lock) {
        String webfile = DeviceEnvironment.getFilesDir() + "/web.wav";
      if (fileExists()) {
        FileUtils.delete(webfile);
        engineType = null;
        filePath = null;
        voiceName = null;
      }
    }
  }

  public static InputStream openStream(String ttsEngine, String voiceName, int bufferSize)
  {
    FileInputStream fd = null;
    // The cached file is returned only when engine, voice and option all match the values given to
    // the last open; otherwise the result is null.
    if ((!TextUtils.isEmpty(ttsEngine)) && (!TextUtils.isEmpty(voiceName)) && (ttsEngine.equals(engineType)) && (voiceName.equals(WebWavWriter.voiceName)) && (bufferSize == option))
    {
      String str = null;
      if ((filePath != null) && (FileUtils.exists(filePath)))
        str = filePath;
      if (!TextUtils.isEmpty(str)) {
        try {
          fd = new FileInputStream(str);
        } catch (FileNotFoundException e) {
          SdkLogger.error("SPEECH_TtsWebFileLog", e.toString());
        }
      }
    }
    return fd;
  }
}
