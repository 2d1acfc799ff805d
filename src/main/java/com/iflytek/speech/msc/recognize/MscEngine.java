package com.iflytek.speech.msc.recognize;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.msc.MSC;
import com.iflytek.msc.MSCSessionInfo;
import com.iflytek.msc.MscLog;
import com.iflytek.speech.msc.MscConfig;

import java.util.Arrays;

public final class MscEngine {
   private String appId;
   private MscConfig config;
   private Context context;
   private String params;
   private int timeout;
   private char[] sessionHandle;
   private MSCSessionInfo sessionInfo = new MSCSessionInfo();
   private boolean loggedIn = false;
   private int errorCode;
   private boolean retryLogin = false;
   private boolean audioEnded = false;
   private byte[] resultBuffer = null;

   public MscEngine(Context context, String appId, MscConfig config) {
      this.context = context;
      this.appId = appId;
      this.config = config;
   }

   public final synchronized void setParams(String params, int timeout) {
      this.loggedIn = false;
      this.params = params;
      this.timeout = timeout;
   }

   public final synchronized void logout() {
      if(this.loggedIn) {
         int retCode = MSC.logout();
         if(SdkLogger.isEnabled()) {
            SdkLogger.info("SPEECH_MscEngine", "logout result : " + retCode);
         }

         this.loggedIn = false;
      }

   }

   public final synchronized boolean login() {
      if(!this.loggedIn) {
         this.loggedIn = false;
         String initParams = this.config.buildInitParams(this.params, this.timeout, this.appId);
         if(TextUtils.isEmpty(this.config.getSessionId())) {
            this.retryLogin = true;
         } else {
            this.retryLogin = false;
         }

         boolean enablePcLog = SdkLogger.isEnabled();
         this.errorCode = MSC.login(initParams.getBytes(), this.context, enablePcLog);
         MscLog.appendLog("MSClogin,Err=" + this.errorCode);
         if(SdkLogger.isEnabled()) {
            SdkLogger.debug("SPEECH_MscEngine", "MSClogin Err = " + this.errorCode);
         }

         if(this.errorCode == 0) {
            this.loggedIn = true;
         }

         if(!this.loggedIn) {
            MscLog.appendLog("InitAgainErr=" + this.errorCode);
            return false;
         }
      } else if(this.retryLogin && !TextUtils.isEmpty(this.config.getSessionId())) {
         this.logout();
         return this.login();
      }

      return true;
   }

   public final boolean beginSession(String audioParams, int audioSource, int interval) {
      boolean isBeginSuccess = false;
      String sessionParams = this.config.buildSessionParams(audioParams, audioSource, this.timeout, interval);
      String grammar = this.config.getGrammar();
      this.audioEnded = false;
      if(this.config.getScene() != 19 && this.config.getScene() != 20) {
         MSC.QMSPSetParam("prot_ver".getBytes(), "50".getBytes());
      } else {
         MSC.QMSPSetParam("prot_ver".getBytes(), "1".getBytes());
      }

      this.sessionHandle = MSC.QISRSessionBegin(grammar.getBytes(), sessionParams.getBytes(), this.sessionInfo);
      this.errorCode = this.sessionInfo.errorcode;
      if(this.errorCode == 0 && this.sessionHandle != null) {
         if(SdkLogger.isEnabled()) {
            SdkLogger.debug("SPEECH_MscEngine", "SessBeginSessId=" + new String(this.sessionHandle));
         }

         MscLog.appendLog("SessBeginSessId=" + new String(this.sessionHandle));
         isBeginSuccess = true;
      } else {
         MscLog.appendLog("SessBeginErr=" + this.errorCode);
      }

      return isBeginSuccess;
   }

   public final boolean registerNotify(String resultCb, String statusCb, String errorCb, Object userData) {
      this.errorCode = MSC.QISRRegisterNotify(this.sessionHandle, resultCb, statusCb, errorCb, userData);
      boolean registerSuccess;
      if(this.errorCode != 0) {
         MscLog.appendLog("QISRRegisterNotifyErr=" + this.errorCode);
         registerSuccess = false;
      } else {
         registerSuccess = true;
      }

      return registerSuccess;
   }

   public final String endSession(String message) {
      String mspSid = null;
      if(this.sessionHandle != null) {
         if(this.sessionHandle != null && MSC.QISRGetParam(this.sessionHandle, "sid".getBytes(), this.sessionInfo) == 0 && this.sessionInfo.buffer != null) {
            mspSid = (new String(this.sessionInfo.buffer)).trim();
         }

         MscLog.appendLog("MspSid = " + mspSid);
         MscLog.appendLog("SessEndBegin" + System.currentTimeMillis());
         MSC.QISRSessionEnd(this.sessionHandle, message.getBytes());
         MscLog.appendLog("SessEndEnd" + System.currentTimeMillis());
         this.sessionHandle = null;
      }

      return mspSid;
   }

   public final boolean putAudio(byte[] wavData, int dataLen) {
      return wavData == null && dataLen == 0?this.endAudio():this.writeAudio(wavData, dataLen, 2);
   }

   public final boolean endAudio() {
      boolean isEndAudioSuccess = true;
      if(!this.audioEnded) {
         byte[] data = new byte[0];
         this.audioEnded = true;
         isEndAudioSuccess = this.writeAudio(data, 0, 4);
      }

      return isEndAudioSuccess;
   }

   private boolean writeAudio(byte[] wavData, int dataLen, int audioStatus) {
      boolean isWriteSuccess = false;
      if(this.sessionHandle != null) {
         int writeResult = MSC.QISRAudioWrite(this.sessionHandle, wavData, dataLen, audioStatus, this.sessionInfo);
         this.errorCode = this.sessionInfo.errorcode;
         isWriteSuccess = writeResult == 0;
      }

      return isWriteSuccess;
   }

   public final void setParam(String key, String value) {
      if(this.sessionHandle != null) {
         MSC.QISRSetParam(this.sessionHandle, key.getBytes(), value.getBytes());
      }
   }

   private int getIntParam(String key) {
      int rtnValue = 0;
      if(this.sessionHandle != null && MSC.QISRGetParam(this.sessionHandle, key.getBytes(), this.sessionInfo) == 0 && this.sessionInfo.buffer != null) {
         String value = (new String(this.sessionInfo.buffer)).trim();
         if(!TextUtils.isEmpty(value)) {
            try {
               rtnValue = Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
            }
         }
      }

      return rtnValue;
   }

   public final int getUpflow() {
      return this.getIntParam("upflow\u0000");
   }

   public final int getDownflow() {
      return this.getIntParam("downflow\u0000");
   }

   public final int getResultStatus() {
      int rtnValue;
      if(!this.audioEnded) {
         if(this.sessionInfo.sesstatus != 0) {
            rtnValue = 2;
         } else {
            if(SdkLogger.isEnabled()) {
               SdkLogger.info("SPEECH_MscEngine", "putData getResult");
            }

            rtnValue = this.fetchResult();
         }
      } else {
         rtnValue = this.fetchResult();
      }

      return rtnValue;
   }

   public final void setResultBuffer(byte[] buffer) {
      this.resultBuffer = buffer;
   }

   public final String getSessionId() {
      return this.sessionHandle != null?String.valueOf(this.sessionHandle):null;
   }

   private int fetchResult() {
      int rtnValue = -1;
      this.resultBuffer = MSC.QISRGetResult(this.sessionHandle, this.sessionInfo);
      this.errorCode = this.sessionInfo.errorcode;
      if(this.errorCode == 0) {
         int rstatus = this.sessionInfo.rsltstatus;
         if(SdkLogger.isEnabled()) {
            SdkLogger.info("SPEECH_MscEngine", "Result = " + Arrays.toString(this.resultBuffer) + ", RsltStatus is " + rstatus);
         }

         switch(rstatus) {
         case 0:
            if(this.resultBuffer == null) {
               rtnValue = 2;
               if(SdkLogger.isEnabled()) {
                  SdkLogger.info("SPEECH_MscEngine", "Result: noResult errorcode is " + this.errorCode);
               }
            } else {
               rtnValue = rstatus;
            }
            break;
         case 2:
            rtnValue = rstatus;
            break;
         case 5:
            rtnValue = rstatus;
            break;
         default:
            rtnValue = -1;
         }
      }

      if(rtnValue == -1) {
         MscLog.appendLog("GetResultErr=" + this.errorCode);
      }

      return rtnValue;
   }
}
