/*
 * Keeps one settings object per settings name in a static map, and forwards each read and write to
 * a SharedPreferences-backed store opened under that name. init must run for a name before
 * instance or get return anything but null. A null or empty name is replaced by a fixed default
 * name only inside init, so later lookups must pass the resolved name; instance("") returns null.
 */
package com.iflytek.b.b.settings;

import android.content.Context;

import com.iflytek.b.b.util.StringUtils;

import java.util.HashMap;

public final class SettingsManager implements SettingsStore {

  /**
   * Keyed by the resolved settings name. Guarded by the class lock that init and instance hold,
   * and get reaches it only through instance.
   */
  private static HashMap<String, SettingsManager> instances = new HashMap<>();
  private SettingsStore store;
  private HashMap<String, Integer> intCache;

  public static synchronized void init(Context context, String settingsName) {
    if (StringUtils.isEmpty(settingsName)) {
      settingsName = "SDK_IFLY_SETTING";
    }
    SettingsManager manager = instances.get(settingsName);
    if (manager == null) {
      // The application context is passed on, so the store is tied to the application rather than
      // to the caller's context.
      manager = new SettingsManager(context.getApplicationContext(), settingsName);
      instances.put(settingsName, manager);
    }
  }

  public static synchronized SettingsManager instance(String settingsName)
  {
    return instances.get(settingsName);
  }

  public static SettingsManager get(String settingsName)
  {
    return instance(settingsName);
  }

  private SettingsManager(Context context, String settingsName) {
    if (StringUtils.isEmpty(settingsName))
      settingsName = "SDK_IFLY_SETTING";
    this.intCache = new HashMap<>();
    this.store = new SharedPreferencesStore(context, settingsName);
  }

  @Override
  public final boolean contains(String key)
  {
    return this.store.contains(key);
  }

  @Override
  public final void setBoolean(String key, boolean value)
  {
    this.store.setBoolean(key, value);
  }

  @Override
  public final void setInt(String key, int value)
  {
    this.store.setInt(key, value);
  }

  public final void putInt(String key, int value)
  {
    setInt(key, value);
  }

  @Override
  public final void setString(String key, String value)
  {
    this.store.setString(key, value);
  }

  @Override
  public final int getInt(String key)
  {
    return this.store.getInt(key);
  }

  @Override
  public final int getIntWithDefault(String key, int defaultValue)
  {
    // A key present in the store wins. Otherwise a cached value for a non-null key is used, and
    // failing both the caller's default is returned.
    if (contains(key)) {
      defaultValue = this.store.getIntWithDefault(key, defaultValue);
    }
    else if ((key != null) && (this.intCache.containsKey(key))) {
      defaultValue = this.intCache.get(key);
    }
    return defaultValue;
  }

  @Override
  public final String getString(String key)
  {
    return this.store.getString(key);
  }

  @Override
  public final String getStringWithDefault(String key, String defaultValue)
  {
    return this.store.getStringWithDefault(key, defaultValue);
  }
}
