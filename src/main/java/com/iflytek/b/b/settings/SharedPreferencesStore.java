/*
 * Stores settings in a private SharedPreferences file named after the settings name, and writes
 * each value synchronously with commit. Every read and write catches any exception, logs it and
 * carries on. A failed setter therefore leaves the old value in place, and a failed getter returns
 * the given default.
 */
package com.iflytek.b.b.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.b.b.util.SdkLogger;

final class SharedPreferencesStore implements SettingsStore {
  private SharedPreferences prefs;

  @TargetApi(11)
  public SharedPreferencesStore(Context context, String settingsName) {
    this.prefs = context.getSharedPreferences(settingsName, Context.MODE_PRIVATE);
  }

  @Override
  public final boolean contains(String key)
  {
    return this.prefs.contains(key);
  }

  @Override
  public final void setBoolean(String key, boolean value)
  {
    try {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putBoolean(key, value);
      editor.commit();
    } catch (Exception e) {
      SdkLogger.error("SettingsImpl", "setSetting(" + key + ", " + value + ")", e);
    }
  }

  @Override
  public final void setInt(String key, int value)
  {
    try {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putInt(key, value);
      editor.commit();
    } catch (Exception e) {
      SdkLogger.error("SettingsImpl", "setSetting(" + key + ", " + value + ")", e);
    }
  }

  @Override
  public final void setString(String key, String value)
  {
    // strip NUL characters before storing
    if (value != null) {
      // A value is stored without its NUL characters, so getString can return a shorter string
      // than was set: "a\0b" is read back as "ab".
      value = value.replace("\0", "");
    }

    try
    {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.putString(key, value);
      editor.commit();
    } catch (Exception e) {
      SdkLogger.error("SettingsImpl", "setSetting(" + key + ", " + value + ")", e);
    }
  }

  @Override
  public final int getInt(String key)
  {
    // Absent keys read as 0, so a stored 0 and a missing key look the same here; use contains to
    // tell them apart.
    return getIntWithDefault(key, 0);
  }

  @Override
  public final int getIntWithDefault(String key, int def)
  {
    int result = def;
    try {
      // SharedPreferences throws ClassCastException when the key holds a value of another type.
      // That exception is caught, and def is returned.
      result = this.prefs.getInt(key, def);
    } catch (Exception e) {
      SdkLogger.error("SettingsImpl", "getSetting()", e);
    }

    return result;
  }

  @Override
  public final String getString(String key)
  {
    // Absent keys read as null.
    return getStringWithDefault(key, null);
  }

  @Override
  public final String getStringWithDefault(String key, String def)
  {
    String result = def;
    try {
      result = this.prefs.getString(key, def);
    } catch (Exception e) {
      SdkLogger.error("SettingsImpl", "getString()", e);
    }
    return result;
  }
}
