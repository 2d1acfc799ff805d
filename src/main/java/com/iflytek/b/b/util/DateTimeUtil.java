package com.iflytek.b.b.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtil
{
  /**
   * Returns epoch milliseconds, or 0 for null or unparseable input, so 0 cannot be told apart from
   * a failure.
   */
  public static long parseDateTime(String paramString)
  {
    long l1 = 0L;
    if (paramString != null) {
      try {
        // For example "2000-01-02 03:04:05" is parsed in the default time zone.
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getLocale());
        Date localDate = localSimpleDateFormat.parse(paramString);
        long l2 =localDate.getTime();
        l1 = l2;
      }
      catch (Exception localException) {
      }
    }
    return l1;
  }

  /**
   * Returns the first available locale matching CHINA, TAIWAN, US or UK in list order, otherwise
   * the default locale.
   */
  public static Locale getLocale() {
    Locale defaultLocale = Locale.getDefault();
    try {
      Locale[] arrayOfLocale = Locale.getAvailableLocales();
      if ((arrayOfLocale != null) && (arrayOfLocale.length > 0))
        for (int i = 0; i < arrayOfLocale.length; i++) {
          if ((arrayOfLocale[i].equals(Locale.CHINA)) || (arrayOfLocale[i].equals(Locale.TAIWAN)))
          {
            defaultLocale = arrayOfLocale[i];
            break;
          }
          if ((arrayOfLocale[i].equals(Locale.US)) || (arrayOfLocale[i].equals(Locale.UK))) {
            defaultLocale = arrayOfLocale[i];
            break;
          }
        }
    }
    catch (Exception localException)
    {
      SdkLogger.error("DateTimeUtil", "", localException);
    }
    return defaultLocale;
  }
}
