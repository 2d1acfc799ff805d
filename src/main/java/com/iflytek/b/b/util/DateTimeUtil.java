/*
 * Parses "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds, with a locale picked from the
 * available locales.
 */
package com.iflytek.b.b.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateTimeUtil
{
  public static long parseDateTime(String dateTime)
  {
    // Null or unparsable input gives 0, which cannot be told apart from the epoch itself. The text
    // is read in the device's default time zone.
    long time = 0L;
    if (dateTime != null) {
      try {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        time = format.parse(dateTime).getTime();
      }
      catch (Exception e) {
      }
    }
    return time;
  }

  public static Locale getLocale() {
    Locale defaultLocale = Locale.getDefault();
    try {
      Locale[] locales = Locale.getAvailableLocales();
      if ((locales != null) && (locales.length > 0))
        for (int i = 0; i < locales.length; i++) {
          // Whichever of China, Taiwan, US or UK comes first in the available list is used. If
          // none of them is present, the default locale is kept.
          if ((locales[i].equals(Locale.CHINA)) || (locales[i].equals(Locale.TAIWAN)))
          {
            defaultLocale = locales[i];
            break;
          }
          if ((locales[i].equals(Locale.US)) || (locales[i].equals(Locale.UK))) {
            defaultLocale = locales[i];
            break;
          }
        }
    }
    catch (Exception e)
    {
      SdkLogger.error("DateTimeUtil", "", e);
    }
    return defaultLocale;
  }
}
