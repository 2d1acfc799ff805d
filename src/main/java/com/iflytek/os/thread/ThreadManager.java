/*
 * Process-wide thread holder: a lazily built cached pool and one HandlerThread per integer key.
 * Both lookups are synchronized on the class, so concurrent callers share one pool and one thread
 * per key.
 */
package com.iflytek.os.thread;

import android.os.HandlerThread;
import android.util.SparseArray;

import com.iflytek.b.b.thread.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadManager {

    private static SparseArray<HandlerThread> threadCache;
    private static Executor threadPool;

    public static synchronized Executor getCachedExecutor() {
        if (threadPool == null) {
            // Zero core threads, no upper bound and a SynchronousQueue mean each task goes to an
            // idle thread or a new one, and idle threads end after 10 seconds.
            threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10
                    * 1000L, TimeUnit.MILLISECONDS,
                    new SynchronousQueue<Runnable>(), threadFactory);
        }
        return threadPool;
    }

    private static final ThreadFactory threadFactory = new NamedThreadFactory();

    private static final RejectedExecutionHandler rejectionHandler = new CachedRejectionHandler();

    public static HandlerThread getThread(int type, String typeName, int priority) {
        return getOrCreateThread(type, typeName, priority);
    }

    private static synchronized HandlerThread getOrCreateThread(int type,
                                                                String typeName, int priority) {
        if (threadCache == null) {
            threadCache = new SparseArray<HandlerThread>();
        }
        HandlerThread result = threadCache.get(type);
        // A thread that has ended is replaced under the same key. The name and priority take
        // effect only when a thread is created; for example, a second getThread(1, ...) with
        // another priority returns the first thread.
        if (result == null || !result.isAlive()) {
            result = new HandlerThread(typeName, priority);
            result.start();
            threadCache.put(type, result);
        }
        return result;
    }

}
