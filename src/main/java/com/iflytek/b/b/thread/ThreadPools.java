/*
 * Lazily builds two shared executors: a bounded pool for normal tasks, and an unbounded cached
 * pool that takes whatever the bounded pool rejects through RejectedTaskHandler. Both use one
 * NamedThreadFactory, so their threads share a single name sequence.
 */
package com.iflytek.b.b.thread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ThreadPools
{
  private static Executor boundedPool;

  private static Executor cachedPool;
  private static final ThreadFactory threadFactory = new NamedThreadFactory();
  private static final RejectedExecutionHandler rejectionHandler = new RejectedTaskHandler();
  static synchronized Executor getBoundedPool()
  {
    if (boundedPool == null) {
      // At most 4 core threads. On 8 cores, for example, the pool keeps 4 threads and grows to 8
      // once the 8-slot queue is full. The 17th concurrent task then goes to the cached pool.
      int corePoolSize = Math.min(Runtime.getRuntime().availableProcessors(), 4);
      boundedPool = new ThreadPoolExecutor(corePoolSize, 8, 5000L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(8), threadFactory, rejectionHandler);
    }

    return boundedPool;
  }

  static synchronized Executor getCachedPool() {
    if (cachedPool == null) {
      cachedPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10000L, TimeUnit.MILLISECONDS, new SynchronousQueue(), threadFactory);
    }

    return cachedPool;
  }
}
