/*
 * Records when session milestones happen, as millisecond offsets from when the object was built,
 * and turns them into one JSON string. The mark methods set offsets from
 * SystemClock.elapsedRealtime; some keep only the first value and others overwrite. Every int
 * field starts at -1, and toJsonString leaves out negative values, so a milestone that was never
 * marked has no key in the output. MscRecognizer builds a fresh instance at each session begin and
 * sends the JSON to the engine as its "sessinfo" parameter before ending the session.
 */
package com.iflytek.speech.msc.recognize;

import android.os.SystemClock;

import com.iflytek.b.b.util.SdkLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SessionTimings {
   private static final byte[] EMPTY = new byte[0];
   private String appId;
   private String clientVersion;
   /**
    * -1 means not yet marked; putInt skips it.
    */
   private int recOpenMs = -1;
   private int recReadyMs = -1;
   private int recStartMs = -1;
   private int recUserStopMs = -1;
   private int recCloseMs = -1;
   private int sessionSetupMs = -1;
   private int firstAudioMs = -1;
   private int lastAudioMs = -1;
   private int firstResultMs = -1;
   private int lastResultMs = -1;
   private int netSlowMs = -1;
   private int stopMs = -1;
   private int vadFirstAudioMs = -1;
   private int vadLastAudioMs = -1;
   private int vadFirstSpeechMs = -1;
   private int vadEndSpeechMs = -1;
   private int vadSpeechPos = -1;
   private int vadEndPos = -1;
   private int vadVoicePos = -1;
   private int uiFirstResultMs = -1;
   private int uiLastResultMs = -1;
   private ArrayList<Integer> audioWaitTimes;
   private ArrayList<Integer> audioWaitLengths;
   /**
    * Baseline for every offset; elapsedRealtime is monotonic, so changes to the wall clock do not
    * shift the offsets.
    */
   private long startElapsed = SystemClock.elapsedRealtime();
   private String startLabel;
   /**
    * Set by either result mark.
    */
   private boolean finished;

   protected final void markEngineStart() {
      long elapsedTime = SystemClock.elapsedRealtime();
      // Overwrites on each call; the cast to int keeps offsets exact up to about 24.8 days.
      this.sessionSetupMs = (int)(elapsedTime - this.startElapsed);
   }

   protected final void markFirstAudio() {
      // Only the first call counts, so later audio chunks leave the offset unchanged.
      if(this.firstAudioMs < 0) {
         long elapsedTime = SystemClock.elapsedRealtime();
         this.firstAudioMs = (int)(elapsedTime - this.startElapsed);
      }

   }

   protected final void markLastAudio() {
      long elapsedTime = SystemClock.elapsedRealtime();
      // Overwrites on each call, so the last call wins.
      this.lastAudioMs = (int)(elapsedTime - this.startElapsed);
   }

   protected final void markFirstResult() {
      long elapsedTime = SystemClock.elapsedRealtime();
      int elapsedTimeInMs = (int)(elapsedTime - this.startElapsed);
      // Keeps the earliest partial result; later calls only set finished.
      if(this.firstResultMs < 0) {
         this.firstResultMs = elapsedTimeInMs;
      }

      this.finished = true;
   }

   protected final void markLastResult() {
      long elapsedTime = SystemClock.elapsedRealtime();
      int elapsedTimeInMs = (int)(elapsedTime - this.startElapsed);
      // Fills the first-result time too when no partial result came; for example, a start at 1000
      // and a final result at 3500 set both offsets to 2500.
      if(this.firstResultMs < 0) {
         this.firstResultMs = elapsedTimeInMs;
      }

      this.lastResultMs = elapsedTimeInMs;
      this.finished = true;
   }

   protected final void markNetSlow() {
      // Only the first slow-network report is kept.
      if(this.netSlowMs < 0) {
         long currentElapsedTime = SystemClock.elapsedRealtime();
         this.netSlowMs = (int)(currentElapsedTime - this.startElapsed);
      }

   }

   protected final String toJsonString() {
      JSONObject jsonObject = new JSONObject();
      putString(jsonObject, "app_caller_appid", this.appId);
      putString(jsonObject, "app_cver", this.clientVersion);
      putInt(jsonObject, "app_ssb", this.sessionSetupMs);
      putString(jsonObject, "app_start", this.startLabel);
      putInt(jsonObject, "app_stop", this.stopMs);
      putInt(jsonObject, "app_fau", this.firstAudioMs);
      putInt(jsonObject, "app_lau", this.lastAudioMs);
      putInt(jsonObject, "app_frs", this.firstResultMs);
      putInt(jsonObject, "app_lrs", this.lastResultMs);
      putInt(jsonObject, "app_netslow", this.netSlowMs);
      putInt(jsonObject, "rec_open", this.recOpenMs);
      putInt(jsonObject, "rec_ready", this.recReadyMs);
      putInt(jsonObject, "rec_start", this.recStartMs);
      putInt(jsonObject, "rec_close", this.recCloseMs);
      // Concatenated to a string, so unlike the int fields this key is always written, as "-1"
      // when unmarked.
      putString(jsonObject, "rec_ustop", this.recUserStopMs + "");
      putInt(jsonObject, "vad_fau", this.vadFirstAudioMs);
      putInt(jsonObject, "vad_lau", this.vadLastAudioMs);
      putInt(jsonObject, "vad_fos", this.vadFirstSpeechMs);
      putInt(jsonObject, "vad_eos", this.vadEndSpeechMs);
      putInt(jsonObject, "vad_spos", this.vadSpeechPos);
      putInt(jsonObject, "vad_epos", this.vadEndPos);
      putInt(jsonObject, "vad_vpos", this.vadVoicePos);
      // The lock is static, so serializing the two lists is serialized across all instances.
      synchronized(EMPTY) {
         putIntList(jsonObject, "vad_auwt", this.audioWaitTimes);
         putIntList(jsonObject, "vad_auwl", this.audioWaitLengths);
      }

      putInt(jsonObject, "ui_frs", this.uiFirstResultMs);
      putInt(jsonObject, "ui_lrs", this.uiLastResultMs);
      String sessionInfo = jsonObject.toString();
      if(SdkLogger.isEnabled()) {
         SdkLogger.debug("MSC", "jsonobj = " + sessionInfo);
      }

      return sessionInfo;
   }


    private static void putString(JSONObject json, String key, String value) {
        // Null values are skipped so the key is absent.
        if (value != null) {
            try {
                json.put(key, value);
            } catch (JSONException jsonException) {
                if (SdkLogger.isEnabled()) {
                    SdkLogger.error("MscSessionInfo", "putJsonObj JSONException", jsonException);
                }
            }
        }
    }

    private static void putInt(JSONObject json, String key, int value) {
        // Only negatives are skipped, so an offset of 0 is still written.
        if (value >= 0) {
            try {
                json.put(key, value);
            } catch (JSONException jsonException) {
                if (SdkLogger.isEnabled()) {
                    SdkLogger.error("MscSessionInfo", "putJsonObj JSONException", jsonException);
                }
            }
        }
    }

    private static void putIntList(JSONObject json, String key, ArrayList<Integer> arrayList) {
        try {
            // Null or empty lists add no key; a JSONException is logged and the key left out.
            if (arrayList != null && arrayList.size() > 0) {
                JSONArray array = new JSONArray();
                for (Integer value : arrayList) {
                    array.put(value.intValue());
                }
                json.put(key, array);
            }
        } catch (JSONException jsonException) {
            if (SdkLogger.isEnabled()) {
                SdkLogger.error("MscSessionInfo", "putJsonObj JSONException", jsonException);
            }
        }
    }

}
