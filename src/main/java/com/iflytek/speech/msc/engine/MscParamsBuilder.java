package com.iflytek.speech.msc.engine;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.msc.MscConfig;

public final class MscParamsBuilder extends MscConfig
{
  private static VoiceConfig voiceConfig;
  private static MscParamsBuilder instance;
  private String appId2;

  /**
   * The first caller's context and appId create the shared instance; later arguments are ignored.
   * No synchronization is done here.
   */
  public static MscParamsBuilder getInstance(Context paramContext, String param)
  {
    if (instance == null) {
        instance = new MscParamsBuilder(paramContext.getApplicationContext(), param);
    }
    return instance;
  }

  /**
   * Returns null until getInstance has been called.
   */
  public static MscParamsBuilder loadConfigFile()
  {
    return instance;
  }

  private MscParamsBuilder(Context context, String appId) {
    super(context);
    // Every construction replaces the static voiceConfig, including one set earlier through
    // setVoiceConfig.
    voiceConfig = new VoiceConfig();
    voiceConfig.init(null);
    this.appId2 = appId;
  }

  public static void setVoiceConfig(VoiceConfig config) {
      voiceConfig = config;
  }

  @Override
  public final String buildSessionParams(String paramString, int paramInt1, int paramInt2, int paramInt3) {
    StringBuilder builder = new StringBuilder();
    String Voicename = voiceConfig.getVoiceName();
    appendParam(builder, "ent", voiceConfig.getEngineType());
    appendParam(builder, "vcn", Voicename);
    appendParam(builder, "speed", "" + voiceConfig.getSpeed());
    appendParam(builder, "vol", "" + voiceConfig.getVolume());
    // The format is fixed at 16 kHz 16-bit PCM no matter what arguments are passed, matching
    // WebWavWriter's header defaults.
    appendParam(builder, "auf", "audio/L16;rate=16000");
    appendParam(builder, "rdn", voiceConfig.getRdn());
    appendParam(builder, "ttp", voiceConfig.getTtp());
    return builder.toString();
  }

  private static void appendParam(StringBuilder paramStringBuilder, String paramString1, String paramString2)
  {
    // A null or empty key or value is skipped without a log; spaces are stripped from the value,
    // so "a b" becomes "ab".
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return;
    String str1 = paramString1.trim();
    String str2 = paramString2.replace(" ", "");
    if (str1.length() == 0)
      SdkLogger.error("SPEECH", "appendParams empty KEY");
    else if (str2.length() == 0)
      SdkLogger.error("SPEECH", "appendParams empty Value key=" + str1);
    else if (str2.indexOf(',') >= 0)
      SdkLogger.error("SPEECH", "erroe value:" + str2 + " key=" + str1);
    else {
      if (paramStringBuilder.length() > 0)
        paramStringBuilder.append(',');
      paramStringBuilder.append(str1);
      paramStringBuilder.append('=');
      paramStringBuilder.append(str2);
    }
  }
}
