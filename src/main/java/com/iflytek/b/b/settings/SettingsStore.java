package com.iflytek.b.b.settings;

/**
 * Key-value settings contract; the plain getters fall back to an implementation-chosen default
 * when a key is absent.
 */
public interface SettingsStore {
  void setInt(java.lang.String paramString, int paramInt);
  
  void setString(java.lang.String paramString1, java.lang.String paramString2);
  
  void setBoolean(java.lang.String paramString, boolean paramBoolean);
  
  boolean contains(java.lang.String paramString);
  
  int getInt(java.lang.String paramString);
  
  int getIntWithDefault(java.lang.String paramString, int paramInt);
  
  String getStringWithDefault(java.lang.String paramString1, java.lang.String paramString2);
  
  String getString(java.lang.String paramString);
}
