/*
 * Shared core of both lifecycle monitors. Each subclass feeds callbacks into its own
 * ActivityTracker, which reports back through onForeground and onBackground. Those post an
 * AppLifecycle value, and postEvent posts the per-activity ActivityEvent, both on the bus numbered
 * BusThread.LIFECYCLE.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.app.Activity;
import android.content.Context;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;

abstract class BaseMonitor implements AppStateListener {
  /**
   * Built with this monitor as its listener, so tracker verdicts arrive in onBackground and
   * onForeground below.
   */
  private ActivityTracker tracker = new ActivityTracker(this);

  protected final ActivityTracker getTracker() {
    return tracker;
  }

  protected abstract String getTag();

  protected abstract void onLifecycle(ActivityLifecycle lifecycle, Activity activity);
  
  protected static void postEvent(ActivityLifecycle lifecycle, Context context) {
    if(lifecycle == null || context == null) {
      return;
    }
    
    ActivityEvent evt = new ActivityEvent(lifecycle, context);
    EventBuses.getBus(BusThread.LIFECYCLE).post(evt);
  }

  @Override
  public final void onBackground() {
    SdkLogger.debug(getTag(), "onAppBackground");

    EventBuses.getBus(BusThread.LIFECYCLE).post(AppLifecycle.background);
  }

  @Override
  public final void onForeground() {
    SdkLogger.debug(getTag(), "onAppForeground");

    EventBuses.getBus(BusThread.LIFECYCLE).post(AppLifecycle.foreground);
  }
}
