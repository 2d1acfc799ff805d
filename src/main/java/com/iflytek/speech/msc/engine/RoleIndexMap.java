package com.iflytek.speech.msc.engine;

/**
 * 发音人 -> 本地引擎的发音人序号
 */
public final class RoleIndexMap
{
  private RoleIndexMap() {
  }

  /**
   * The local engine numbers its roles; a role given by its number is passed on, any other name
   * gets the default role 0.
   */
  public static int getIndex(String role)
  {
    // "3" gives 3 and "-1" passes as -1. "abc", "" and null give 0, because parseInt throws
    // NumberFormatException for each.
    try {
      return Integer.parseInt(role);
    } catch (NumberFormatException e) {
      return 0;
    }
  }
}
