/*
 * Creates threads named "Task #1", "Task #2" and so on, at normal priority. Each factory instance
 * keeps its own counter.
 */
package com.iflytek.b.b.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
  implements ThreadFactory
{
  private final AtomicInteger threadCounter = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable runnable)
  {
    Thread thread = new Thread(runnable, "Task #" + this.threadCounter.getAndIncrement());
    thread.setPriority(Thread.NORM_PRIORITY);
    return thread;
  }
}
