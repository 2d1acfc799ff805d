/*
 * Sends a task that a pool refused to ThreadManager's cached executor instead of dropping it, and
 * logs a warning first when logging is enabled.
 */
package com.iflytek.os.thread;

import com.iflytek.b.b.util.SdkLogger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class CachedRejectionHandler implements RejectedExecutionHandler {

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor pool) {
        if (SdkLogger.isEnabled()) {
            SdkLogger.warn("ThreadPool", "rejectedExecution, execute in cached executor");
        }
        ThreadManager.getCachedExecutor().execute(r);
    }

}
