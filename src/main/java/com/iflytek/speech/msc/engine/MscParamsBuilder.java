/*
 * Builds the comma-separated key=value parameter string for text-to-speech sessions from a
 * process-wide VoiceConfig. getInstance creates one instance lazily. Its constructor replaces the
 * static VoiceConfig with a freshly initialised one, so setVoiceConfig only takes effect if it is
 * called after the instance exists. buildSessionParams reads the current config on every call and
 * sends each pair through appendParam, which drops or logs any pair that would break the format.
 */
package com.iflytek.speech.msc.engine;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.msc.MscConfig;

public final class MscParamsBuilder extends MscConfig
{
  private static VoiceConfig voiceConfig;
  private static MscParamsBuilder instance;
  private String appId;

  /**
   * Later calls return the first instance and ignore their context and appId.
   */
  public static MscParamsBuilder getInstance(Context context, String appId)
  {
    if (instance == null) {
        instance = new MscParamsBuilder(context.getApplicationContext(), appId);
    }
    return instance;
  }

  /**
   * Returns null until getInstance has run.
   */
  public static MscParamsBuilder currentInstance()
  {
    return instance;
  }

  private MscParamsBuilder(Context context, String appId) {
    super(context);
    voiceConfig = new VoiceConfig();
    voiceConfig.init(null);
    this.appId = appId;
  }

  public static void setVoiceConfig(VoiceConfig config) {
      voiceConfig = config;
  }

  @Override
  public final String buildSessionParams(String scm, int sampleRate, int timeout, int lafrTimeout) {
    StringBuilder builder = new StringBuilder();
    String voiceName = voiceConfig.getVoiceName();
    appendParam(builder, "ent", voiceConfig.getEngineType());
    appendParam(builder, "vcn", voiceName);
    appendParam(builder, "speed", "" + voiceConfig.getSpeed());
    appendParam(builder, "vol", "" + voiceConfig.getVolume());
    appendParam(builder, "auf", "audio/L16;rate=16000");
    appendParam(builder, "rdn", voiceConfig.getRdn());
    appendParam(builder, "ttp", voiceConfig.getTtp());
    return builder.toString();
  }

  /**
   * An empty key or value is skipped without logging. The key is trimmed, and every space is
   * removed from the value, so "a b" becomes "ab". A value containing a comma is rejected because
   * commas separate the pairs. Every pair except the first is preceded by a comma.
   */
  private static void appendParam(StringBuilder builder, String key, String value)
  {
    if ((TextUtils.isEmpty(key)) || (TextUtils.isEmpty(value)))
      return;
    String trimmedKey = key.trim();
    String strippedValue = value.replace(" ", "");
    if (trimmedKey.length() == 0)
      SdkLogger.error("SPEECH", "appendParams empty KEY");
    else if (strippedValue.length() == 0)
      SdkLogger.error("SPEECH", "appendParams empty Value key=" + trimmedKey);
    else if (strippedValue.indexOf(',') >= 0)
      SdkLogger.error("SPEECH", "erroe value:" + strippedValue + " key=" + trimmedKey);
    else {
      if (builder.length() > 0)
        builder.append(',');
      builder.append(trimmedKey);
      builder.append('=');
      builder.append(strippedValue);
    }
  }
}
