/*
 * Typed key-value contract: int, string and boolean setters, a presence check, and int and string
 * getters with or without a default.
 */
package com.iflytek.b.b.settings;

public interface SettingsStore {
  void setInt(String key, int value);
  
  void setString(String key, String value);
  
  void setBoolean(String key, boolean value);
  
  boolean contains(String key);
  
  int getInt(String key);
  
  int getIntWithDefault(String key, int defaultValue);
  
  String getStringWithDefault(String key, String defaultValue);
  
  String getString(String key);
}
