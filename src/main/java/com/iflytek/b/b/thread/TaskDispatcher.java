/*
 * Both entry points hand the task to the shared bounded pool; neither runs it on the calling
 * thread.
 */
package com.iflytek.b.b.thread;

public final class TaskDispatcher
{
  public static void execute(Runnable task)
  {
    runOnPool(task);
  }

  public static void executeAsync(Runnable task) {
    runOnPool(task);
  }

  private static void runOnPool(Runnable task) {
    ThreadPools.getBoundedPool().execute(task);
  }
}
