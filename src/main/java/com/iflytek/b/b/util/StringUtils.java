package com.iflytek.b.b.util;

public final class StringUtils
{
  /**
   * Returns null for a null string or an unsupported charset name.
   */
  public static byte[] toBytes(String paramString1, String paramString2)
  {
    byte[] arrayOfByte = null;
    if (paramString1 != null)
      try {
        arrayOfByte = paramString1.getBytes(paramString2);
      } catch (Exception localException) {
      }
    return arrayOfByte;
  }

  public static boolean isEmpty(CharSequence paramCharSequence)
  {
    return (paramCharSequence == null) || (paramCharSequence.length() == 0);
  }

  public static String trimToEmpty(String paramString)
  {
    return paramString == null ? "" : paramString.trim();
  }
}
