package com.iflytek.b.b.util;

import android.util.Log;

/**
 * All output is suppressed unless setEnabled(true); while disabled every method returns 0.
 */
public final class SdkLogger
{
  protected static boolean enabled = false;

  private static String tagPrefix = "SDK_";

  /**
   * The prefix can be replaced only while it is still "SDK_", so only the first non-empty call
   * takes effect.
   */
  public static void setTagPrefix(String str)
  {
    // A null argument throws NullPointerException.
    if ((str.length() > 0) && ("SDK_".equals(tagPrefix)))
      tagPrefix = str;
  }

  public static void setEnabled(boolean flag)
  {
    enabled = flag;
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  public static boolean isDebugEnabled()
  {
    return enabled;
  }

  public static int verbose(String str, String str1)
  {
    if (enabled)
      return Log.v(tagPrefix + str, str1);
    return 0;
  }

  public static int verbose(String str, String str1, Throwable throwable)
  {
    if (enabled)
      return Log.v(tagPrefix + str, str1, throwable);
    return 0;
  }

  public static int debug(String str, String str1)
  {
    if (enabled)
      return Log.d(tagPrefix + str, str1);
    return 0;
  }

  public static int debug(String str, String str1, Throwable throwable)
  {
    if (enabled)
      return Log.d(tagPrefix + str, str1, throwable);
    return 0;
  }

  public static int info(String str, String str1)
  {
    if (enabled)
      return Log.i(tagPrefix + str, str1);
    return 0;
  }

  public static int info(String str, String str1, Throwable throwable)
  {
    if (enabled)
      return Log.i(tagPrefix + str, str1, throwable);
    return 0;
  }

  public static int warn(String str, String str1)
  {
    if (enabled)
      return Log.w(tagPrefix + str, str1);
    return 0;
  }

  public static int warn(String str, String str1, Throwable throwable)
  {
    if (enabled)
      return Log.w(tagPrefix + str, str1, throwable);
    return 0;
  }

  public static int error(String str, String str1)
  {
    if (enabled)
      return Log.e(tagPrefix + str, str1);
    return 0;
  }

  public static int error(String str, String str1, Throwable throwable)
  {
    if (enabled)
      return Log.e(tagPrefix + str, str1, throwable);
    return 0;
  }
}
