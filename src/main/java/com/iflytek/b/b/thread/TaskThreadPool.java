/*
 * Holds a separate static executor with 10 core threads, at most 15 threads and a 15-slot queue.
 * Threads above the core count die after 10 idle seconds. With 30 tasks in flight (15 running, 15
 * queued), a 31st task is silently discarded.
 */
package com.iflytek.b.b.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskThreadPool {
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue(15);
    private static final ThreadFactory threadFactory = new NamedThreadFactory();
    /**
     * 执行任务的线程池
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(10, 15, 10, TimeUnit.SECONDS, taskQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());
}
