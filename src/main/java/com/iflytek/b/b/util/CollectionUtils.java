/*
 * Treats a null list the same as an empty one.
 */
package com.iflytek.b.b.util;

import java.util.List;

public final class CollectionUtils
{
  public static boolean isEmpty(List<?> list)
  {
    return (list == null) || (list.isEmpty());
  }
}
