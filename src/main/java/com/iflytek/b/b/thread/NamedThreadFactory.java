package com.iflytek.b.b.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
  implements ThreadFactory
{
  private final AtomicInteger threadCounter = new AtomicInteger(1);

  @Override
  public final Thread newThread(Runnable paramRunnable)
  {
    // Names run "Task #1", "Task #2", and so on, per factory instance.
    Thread localThread = new Thread(paramRunnable, "Task #" + this.threadCounter.getAndIncrement());
    localThread.setPriority(Thread.NORM_PRIORITY);
    return localThread;
  }
}
