package com.iflytek.b.b.util;

import java.util.List;

public final class CollectionUtils
{
  public static boolean isEmpty(List<?> paramList)
  {
    // Null and empty lists are treated the same.
    return (paramList == null) || (paramList.isEmpty());
  }
}
