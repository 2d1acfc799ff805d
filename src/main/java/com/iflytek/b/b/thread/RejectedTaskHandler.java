/*
 * When a pool refuses a task, logs a warning if logging is on. It then runs the task on the shared
 * unbounded cached pool instead of dropping it.
 */
package com.iflytek.b.b.thread;

import com.iflytek.b.b.util.SdkLogger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class RejectedTaskHandler
  implements RejectedExecutionHandler
{
  @Override
  public final void rejectedExecution(Runnable task, ThreadPoolExecutor executor)
  {
    if (SdkLogger.isEnabled()) {
      SdkLogger.warn("ThreadPool", "rejectedExecution, execute in cached executor");
    }
    ThreadPools.getCachedPool().execute(task);
  }
}
