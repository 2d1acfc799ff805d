/*
 * Null-tolerant string helpers. toBytes returns null for null text or an unsupported charset, and
 * trimToEmpty turns null into an empty string.
 */
package com.iflytek.b.b.util;

public final class StringUtils
{
  public static byte[] toBytes(String text, String charsetName)
  {
    byte[] bytes = null;
    if (text != null)
      try {
        bytes = text.getBytes(charsetName);
      } catch (Exception ignored) {
      }
    return bytes;
  }

  public static boolean isEmpty(CharSequence text)
  {
    return (text == null) || (text.length() == 0);
  }

  public static String trimToEmpty(String text)
  {
    return text == null ? "" : text.trim();
  }
}
