package com.iflytek.b.b.thread;

/**
 * Both entry points run the task on the same bounded pool, so neither runs the task on the
 * caller's thread.
 */
public final class TaskDispatcher
{
  public static void execute(Runnable paramRunnable)
  {
    runOnPool(paramRunnable);
  }

  public static void executeAsync(Runnable paramRunnable) {
    runOnPool(paramRunnable);
  }

  private static void runOnPool(Runnable paramRunnable) {
    ThreadPools.getBoundedPool().execute(paramRunnable);
  }
}
