/*
 * Runs one blocking text-to-speech synthesis per startSession call through the native MSC bindings
 * and streams the audio chunks to an AudioWriter. init logs in with MSC.login, and if that did not
 * succeed, startSession tries QTTSInit instead. A session builds its params, calls
 * QTTSSessionBegin, puts the text, polls QTTSAudioGet until the status is 2, reads the traffic
 * counters and calls QTTSSessionEnd. stop sets a volatile flag that is checked between these steps
 * and inside the polling loop, so another thread can cut a session short. finish also waits for
 * the session handle to clear and then calls QTTSFini. Errors are carried by the shared
 * MSCSessionInfo, and its error code becomes startSession's return value.
 */
package com.iflytek.speech.msc.engine;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.speech.msc.scene.AudioWriter;
import com.iflytek.speech.msc.scene.EngineSession;

import java.io.UnsupportedEncodingException;

public final class MscTtsEngine implements EngineSession
{
  private MSCSessionInfo sessionInfo = new MSCSessionInfo();
  private MscParamsBuilder paramsBuilder;
  /**
   * Non-null only between QTTSSessionBegin and endSession, and finish polls it to learn when a
   * session has ended.
   */
  private char[] sessionHandle;
  private Context context;
  private volatile boolean stopped;
  private String appId = "";
  private int timeout;
  /**
   * Set when either MSC.login or QTTSInit returned 0, and cleared by finish.
   */
  private volatile boolean loggedIn;
  private int loginResult;
  private String serverUrl;

  public MscTtsEngine(String appId, Context context, int timeout, MscParamsBuilder paramsBuilder, String serverUrl, String downFrom)
  {
    this.stopped = false;
    this.timeout = 10000;
    this.loggedIn = false;
    this.appId = appId;
    this.timeout = timeout;
    this.paramsBuilder = paramsBuilder;
    this.context = context;
    this.serverUrl = serverUrl;
    this.paramsBuilder.setDownFrom(downFrom);
  }

  @Override
  public final void init()
  {
    this.loggedIn = false;
    String initParams = this.paramsBuilder.buildInitParams(this.appId, this.timeout, this.serverUrl);
    this.loginResult = MSC.login(initParams.getBytes(), this.context, SdkLogger.isEnabled());
    SdkLogger.debug("SPEECH_TtsMscEngine", "MSClogin Err = " + this.loginResult);
    // A login result of 0 means success. Any other code leaves loggedIn false, so the next
    // startSession falls back to QTTSInit.
    if (this.loginResult == 0)
      this.loggedIn = true;
  }

  @Override
  public final void stop()
  {
    SdkLogger.error("SPEECH_TtsMscEngine", "stop");
    this.stopped = true;
  }

  @Override
  public final void finish()
  {
    SdkLogger.debug("SPEECH_TtsMscEngine", "destroy into");
    // The flag is set before waiting so that a running readAudio loop exits and endSession clears
    // the handle the loop below waits on.
    this.stopped = true;
    int i = 0;
    // 等待当前会话结束, 最多约 5 秒
    while (this.sessionHandle != null)
    {
      i++;
      SystemClock.sleep(50L);
      if (i > 100)
        break;
      SdkLogger.debug("SPEECH_TtsMscEngine", "destroy wait ok.");
    }
    // QTTSFini runs only after a successful login or init, so repeated finish calls release the
    // engine once.
    if (this.loggedIn)
    {
      this.loggedIn = false;
      SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSFini begin");
      int ret = MSC.QTTSFini();
      if (ret != 0)
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSFini Error Code = " + ret);
      else
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSFini end");
    }
  }

  @Override
  public final synchronized int startSession(String ttsText, AudioWriter streamWriter)
  {
    // Returns 0 on full success and otherwise the error code held in sessionInfo. The local value
    // 1 only marks that a session was begun.
    this.stopped = false;
    int ret = 0;
    if (!this.loggedIn)
    {
      if (this.paramsBuilder == null)
        SdkLogger.error("SPEECH_TtsMscEngine", "QTTSInit config null");
      else {
        String initParams = this.paramsBuilder.buildInitParams(this.appId, this.timeout, this.serverUrl);
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSInit params = " + initParams);
        int initRect = MSC.QTTSInit(initParams.getBytes());
        if (initRect==0) {
            SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSInit end ");
            this.loggedIn = true;
        } else {
            SdkLogger.error("SPEECH_TtsMscEngine", "QTTSInit error=" + initRect);
            this.loggedIn = false;
            // Stored so that the failure path below returns the init error code.
            this.sessionInfo.setErrorCode(initRect);
        }
      }
    }
    if (this.loggedIn) {
        // The ",ssm=1" pair is added after building, so it bypasses appendParam's checks.
        String sessionParams = this.paramsBuilder.buildSessionParams(this.appId, 16000, this.timeout, 4000) + ",ssm=1";
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSSessionBegin params=" + sessionParams);
        this.sessionHandle = MSC.QTTSSessionBegin(sessionParams.getBytes(), this.sessionInfo);
        if ((this.sessionHandle == null) || (this.sessionInfo.getQttsErrCode() != 0))
            SdkLogger.error("SPEECH_TtsMscEngine", "QTTSSessionBegin Error = " + this.sessionInfo.getQttsErrCode());
        else {
            SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSSessionBegin end");
            ret = 1;
        }
    }
    // ret is still 0 when the session never began. A stop that arrived during begin also ends the
    // session here, without sending text.
    if ((ret == 0) || (this.stopped))
    {
      ret = this.sessionInfo.getQttsErrCode();
      endSession();
    } else if ((sendText(ttsText)) && (!this.stopped))
    {
        ret = 0;
        if (!readAudio(streamWriter))
            ret = this.sessionInfo.getQttsErrCode();
        // Traffic counters are read before endSession because the query needs the live session
        // handle. Their values are only logged.
        getTrafficFlow("downflow\0");
        getTrafficFlow("upflow\0");
        endSession();
    }
    else {
        ret = this.sessionInfo.getQttsErrCode();
        endSession();
    }
    return ret;
  }
  
  /**
   * The text is encoded as GB2312 before it is put. Null or empty text returns false without
   * touching the session. A non-zero QTTSTextPut result is stored in sessionInfo so startSession
   * returns it.
   */
  private boolean sendText(String text)
  {
    boolean sent = false;
    if ((text != null) && (text.length() != 0)) {
      int ret = 0;
      try
      {
        byte[] dst = text.getBytes("GB2312");
        ret = MSC.QTTSTextPut(this.sessionHandle, dst);
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSTextPut Error Code = " + ret);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      if (ret != 0)
      {
        this.sessionInfo.setErrorCode(ret);
        sent = false;
      }
      if (ret == 0)
        sent = true;
    }
    return sent;
  }

  private boolean readAudio(AudioWriter streamWriter)
  {
    // Resets the status so that a previous session's final value of 2 cannot end this loop at
    // once.
    this.sessionInfo.setQttsSynthStatus(0);
    int chunks = 0;
      
      while (true)
      {
        // Polls every 40 ms until the status reaches 2, a stop arrives or the error code turns
        // non-zero. A null chunk is skipped and polled again.
        if ((this.sessionInfo.getQttsSynthStatus() != 2) && (!this.stopped) && (this.sessionInfo.getQttsErrCode() == 0))
        {
          byte[] audio = MSC.QTTSAudioGet(this.sessionHandle, this.sessionInfo);
          if (audio != null){
            if ((streamWriter != null) && (!this.stopped))
            {
              // true is passed only for the first chunk. When the writer returns false or throws,
              // reading stops, and the method then reports failure because the status is not 2.
              boolean accepted = (chunks == 0);
              try {
                accepted = streamWriter.write(audio, accepted);//是否为第一块音频
                chunks++;
              } catch (Exception e) {
                SdkLogger.debug("SPEECH_TtsMscEngine", "AudioGet onAudioGet", e);
                accepted = false;
              }
              if (!accepted) {
                SdkLogger.debug("SPEECH_TtsMscEngine", "AudioGet onAudioGet false");
                break;
              }
            }
          }
        } else {
            break;
        }
        try
        {
          Thread.sleep(40L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      int finished = 0;
      // Success requires a completed synthesis that was neither stopped nor failed.
      if((this.sessionInfo.getQttsSynthStatus() == 2) && (!this.stopped) && (this.sessionInfo.getQttsErrCode() == 0)) {
          finished = 1;
      } else {
          SdkLogger.debug("SPEECH_TtsMscEngine", "AudioGet Error=" + this.sessionInfo.getQttsErrCode());
      }
      return finished != 0;
  }
  
  private boolean endSession()
  {
    int ret = 0;
    if (this.sessionHandle != null)
    {
      SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd into");
      ret = MSC.QTTSSessionEnd(this.sessionHandle, null);
      if (ret != 0)
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd Error Code = " + ret);
      else {
        SdkLogger.debug("SPEECH_TtsMscEngine", "QTTSSessionEnd end");
      }
      // The handle is cleared even when QTTSSessionEnd fails, so finish's wait ends and the next
      // session starts without it. With no open session the method returns true.
      this.sessionHandle = null;
      return ret==0;
    } else {
        return true;
    }    
  }

  /**
   * The key carries a trailing NUL for the native side. The method returns 0 when the query fails
   * or the buffer text is not an integer.
   */
  private int getTrafficFlow(String key)
  {
    this.sessionInfo.buffer = new byte[256];
    int rtnCode = MSC.QTTSGetParam(this.sessionHandle, key.getBytes(), this.sessionInfo);
    // The digits are followed by the NUL padding of the buffer.
    String resString= new String(this.sessionInfo.buffer).trim();
    int flow = 0;
    if (rtnCode == 0)
      try
      {
        rtnCode = Integer.parseInt(resString);
        flow = rtnCode;
      }
      catch (Exception e)
      {
        SdkLogger.error("SPEECH_TtsMscEngine", "", e);
        return flow;
      }
    SdkLogger.info("SPEECH_TtsMscEngine", key + " getTrafficFlow ===" + resString);
    return flow;
  }

  /**
   * Shares the object monitor with startSession, so a call made during a session waits until that
   * session returns. The "ced" value is parsed as an int, and 0 means the query or the parse
   * failed.
   */
  @Override
  public final synchronized int getTextPosition() {
      return this.getIntParam("ced\0");
  }

  private int getIntParam(String key)
  {
    this.sessionInfo.buffer = new byte[256];
    int ret = MSC.QTTSGetParam(this.sessionHandle, key.getBytes(), this.sessionInfo);
    String value= new String(this.sessionInfo.buffer).trim();
    int res = 0;
    if (ret == 0)
      try
      {
        res = Integer.parseInt(value);
      }
      catch (Exception ex)
      {
        SdkLogger.error("SPEECH_TtsMscEngine", "", ex);
        return res;
      }
    SdkLogger.info("SPEECH_TtsMscEngine", " getAudioCed = " + res);
    return res;
  }
}
