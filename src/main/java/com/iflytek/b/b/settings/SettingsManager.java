package com.iflytek.b.b.settings;

import android.content.Context;

import com.iflytek.b.b.util.StringUtils;

import java.util.HashMap;

/**
 * One instance per settings name, all sharing a static registry; create with init before calling
 * instance.
 */
public final class SettingsManager implements SettingsStore {

  private static HashMap<java.lang.String, SettingsManager> instances = new HashMap();
  private SettingsStore store;
  private HashMap<java.lang.String, Integer> intCache;

  /**
   * Repeated init with the same name keeps the first instance; an empty name maps to
   * "SDK_IFLY_SETTING".
   */
  public static synchronized void init(android.content.Context paramContext, java.lang.String paramString) {
    if (StringUtils.isEmpty(paramString)) {
      paramString = "SDK_IFLY_SETTING";
    }
    SettingsManager localSettingsManager = instances.get(paramString);
    if (localSettingsManager == null) {
      // The application context is held rather than the caller's, so an activity passed here is
      // not retained.
      localSettingsManager = new SettingsManager(paramContext.getApplicationContext(), paramString);
      instances.put(paramString, localSettingsManager);
    }
  }

  /**
   * Returns null until init has run for this exact name; unlike init, an empty name is not mapped
   * to the default.
   */
  public static synchronized SettingsManager instance(java.lang.String paramString)
  {
    return instances.get(paramString);
  }

  public static SettingsManager get(java.lang.String paramString)
  {
    return instance(paramString);
  }

  private SettingsManager(Context context, String settingsName) {
    if (StringUtils.isEmpty(settingsName))
      settingsName = "SDK_IFLY_SETTING";
    this.intCache = new HashMap();
    this.store = new SharedPreferencesStore(context, settingsName);
  }

  @Override
  public final boolean contains(java.lang.String paramString)
  {
    return this.store.contains(paramString);
  }

  @Override
  public final void setBoolean(java.lang.String paramString, boolean paramBoolean)
  {
    this.store.setBoolean(paramString, paramBoolean);
  }

  @Override
  public final void setInt(java.lang.String paramString, int paramInt)
  {
    this.store.setInt(paramString, paramInt);
  }

  public final void putInt(java.lang.String paramString, int paramInt)
  {
    setInt(paramString, paramInt);
  }

  @Override
  public final void setString(java.lang.String paramString1, java.lang.String paramString2)
  {
    this.store.setString(paramString1, paramString2);
  }

  @Override
  public final int getInt(java.lang.String paramString)
  {
    return this.store.getInt(paramString);
  }

  @Override
  public final int getIntWithDefault(java.lang.String paramString, int paramInt)
  {
    // A stored value wins, then an intCache entry, then the caller's default. Nothing in this
    // class writes intCache, so it stays empty.
    if (contains(paramString)) {
      paramInt = this.store.getIntWithDefault(paramString, paramInt);
    }
    else if ((paramString != null) && (this.intCache.containsKey(paramString))) {
      paramInt = this.intCache.get(paramString);
    }
    return paramInt;
  }

  @Override
  public final java.lang.String getString(java.lang.String paramString)
  {
    return this.store.getString(paramString);
  }

  @Override
  public final java.lang.String getStringWithDefault(java.lang.String paramString1, java.lang.String paramString2)
  {
    return this.store.getStringWithDefault(paramString1, paramString2);
  }
}
