/*
 * Gates all logging on one static flag, off by default, and prefixes every tag with a shared
 * prefix before handing it to android.util.Log. Each method returns Log's result when logging is
 * enabled and 0 otherwise.
 */
package com.iflytek.b.b.util;

import android.util.Log;

public final class SdkLogger
{
  /**
   * Both isEnabled and isDebugEnabled read only this flag, so the debug level has no switch of its
   * own.
   */
  protected static boolean enabled = false;

  private static String tagPrefix = "SDK_";

  public static void setTagPrefix(String prefix)
  {
    // The prefix can be replaced only while it is still the initial "SDK_": setting "A_" and then
    // "B_" leaves "A_". An empty prefix is ignored, and a null one throws NullPointerException.
    if ((prefix.length() > 0) && ("SDK_".equals(tagPrefix)))
      tagPrefix = prefix;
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

  public static int verbose(String tag, String msg)
  {
    if (enabled)
      return Log.v(tagPrefix + tag, msg);
    return 0;
  }

  public static int verbose(String tag, String msg, Throwable throwable)
  {
    if (enabled)
      return Log.v(tagPrefix + tag, msg, throwable);
    return 0;
  }

  public static int debug(String tag, String msg)
  {
    if (enabled)
      return Log.d(tagPrefix + tag, msg);
    return 0;
  }

  public static int debug(String tag, String msg, Throwable throwable)
  {
    if (enabled)
      return Log.d(tagPrefix + tag, msg, throwable);
    return 0;
  }

  public static int info(String tag, String msg)
  {
    if (enabled)
      return Log.i(tagPrefix + tag, msg);
    return 0;
  }

  public static int info(String tag, String msg, Throwable throwable)
  {
    if (enabled)
      return Log.i(tagPrefix + tag, msg, throwable);
    return 0;
  }

  public static int warn(String tag, String msg)
  {
    if (enabled)
      return Log.w(tagPrefix + tag, msg);
    return 0;
  }

  public static int warn(String tag, String msg, Throwable throwable)
  {
    if (enabled)
      return Log.w(tagPrefix + tag, msg, throwable);
    return 0;
  }

  public static int error(String tag, String msg)
  {
    if (enabled)
      return Log.e(tagPrefix + tag, msg);
    return 0;
  }

  public static int error(String tag, String msg, Throwable throwable)
  {
    if (enabled)
      return Log.e(tagPrefix + tag, msg, throwable);
    return 0;
  }
}
