package com.iflytek.speech.msc.engine;

import android.media.AudioManager;
import android.os.Bundle;

/**
 * 一次合成请求的参数, 由 Bundle 读入:
 * tts_engine_type (cloud 或本地), cloud_tts_engine_type (ent), role (vcn), speed.
 * Everything else keeps its default: volume and pitch 50 of 100, the music stream, a 10 s wait
 * for the first audio, playback on, no WAV cache.
 */
public final class VoiceConfig
{
  private String voiceType;
  private String engineType;
  private String role;
  private int speed;
  private int pitch;
  private int volume;
  private int streamType;
  private int timeout;
  private boolean playEnabled;
  private boolean cacheEnabled;

  public VoiceConfig() {
    init(null);
  }

  /**
   * Back to the defaults, then the given parameters, if any.
   */
  public final void init(Bundle bundle)
  {
    voiceType = "cloud";
    engineType = null;
    role = null;
    speed = 50;
    pitch = 50;
    volume = 50;
    streamType = AudioManager.STREAM_MUSIC;
    timeout = 10000;
    playEnabled = true;
    cacheEnabled = false;
    if (bundle != null)
      load(bundle);
  }

  /**
   * Reads the keys that are present; the others keep their values.
   */
  public final void load(Bundle bundle)
  {
    if (bundle == null)
      return;
    voiceType = bundle.getString("tts_engine_type", voiceType);
    engineType = bundle.getString("cloud_tts_engine_type", engineType);
    role = bundle.getString("role", role);
    speed = bundle.getInt("speed", speed);
  }

  public final String getVoiceType() {
    return voiceType;
  }

  public final String getEngineType() {
    return engineType;
  }

  public final String getVoiceName() {
    return role;
  }

  /**
   * Voice name and role are the same field.
   */
  public final String getRole() {
    return role;
  }

  public final int getSpeed() {
    return speed;
  }

  public final int getPitch() {
    return pitch;
  }

  public final int getVolume() {
    return volume;
  }

  public final int getStreamType() {
    return streamType;
  }

  public final int getTimeout() {
    return timeout;
  }

  public final boolean isPlayEnabled() {
    return playEnabled;
  }

  /**
   * The cache is written and replayed together, so both answers are the same.
   */
  public final boolean isCacheEnabled() {
    return cacheEnabled;
  }

  /**
   * It always answers the same as isCacheEnabled, because both read cacheEnabled.
   */
  public final boolean isWebTts() {
    return cacheEnabled;
  }

  /**
   * This and getTtp always return null.
   */
  public final String getRdn() {
    return null;
  }

  public final String getTtp() {
    return null;
  }
}
