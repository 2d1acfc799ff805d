/*
 * Gives process-wide access to a Handler on the main looper and to a lazily started background
 * HandlerThread named "TaskRunner". Both are held by the one shared instance.
 */
package com.iflytek.b.b.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public final class ThreadHandlers
{
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private Handler backgroundHandler;

  ThreadHandlers() {}

  public static synchronized Handler getMainHandler() {
    return ThreadHandlersHolder.instance.mainHandler;
  }
  /**
   * Synchronized, so racing first calls create only one HandlerThread and every caller gets the
   * same handler.
   */
  public static synchronized Handler getBackgroundHandler() {
    Handler handler = ThreadHandlersHolder.instance.backgroundHandler;
    if (handler == null) {
      HandlerThread handlerThread = new HandlerThread("TaskRunner");
      handlerThread.start();
      // getLooper blocks until the new thread has prepared its looper, so the handler is usable at
      // once.
      handler = new Handler(handlerThread.getLooper());
      ThreadHandlersHolder.instance.backgroundHandler = handler;
    }
    return handler;
  }
}
