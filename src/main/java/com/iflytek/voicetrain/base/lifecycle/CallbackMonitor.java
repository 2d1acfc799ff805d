/*
 * Feeds framework activity callbacks, available from API 14, into the tracker and the lifecycle
 * bus. The constructor registers it on the Application. Each callback with a non-null activity
 * goes through notifyState, which records the state, asks for a foreground or background verdict
 * only after resume and stop, and then posts the event. Saving instance state is ignored.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.iflytek.b.b.util.SdkLogger;

@TargetApi(14)
final class CallbackMonitor extends BaseMonitor implements Application.ActivityLifecycleCallbacks {
  /**
   * With a null Application nothing is registered, and the monitor never receives callbacks.
   */
  public CallbackMonitor(Application app) {
    if (app != null) {
      app.registerActivityLifecycleCallbacks(this);
    }
  }

  @Override
  protected final String getTag() {
    return "ActivityLifeMonitor";
  }

  /**
   * Left empty: this monitor is driven by the framework callbacks, and ActivityMonitor.dispatch
   * only forwards to a monitor below API 14.
   */
  @Override
  protected final void onLifecycle(ActivityLifecycle lifecycle, Activity activity) {

  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    if (activity != null) {
      SdkLogger.debug("ActivityLifeMonitor", "onActivityCreated activity = "
          + activity.getClass().getName());
      notifyState(false, activity, ActivityLifecycle.onCreate);
    }
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    if (activity != null) {
      SdkLogger.debug("ActivityLifeMonitor", "onActivityStarted activity = "
          + activity.getClass().getName());
      notifyState(false, activity, ActivityLifecycle.onStart);
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    if (activity != null) {
      SdkLogger.debug("ActivityLifeMonitor", "onActivityResumed activity = "
          + activity.getClass().getName());
      notifyState(true, activity, ActivityLifecycle.onResume);
    }
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    if (activity != null) {
      SdkLogger.debug("ActivityLifeMonitor", "onActivityPaused activity = "
          + activity.getClass().getName());
      // A pause asks for no verdict; the next resume or stop decides. When A pauses and B resumes,
      // the resume finds B active and reports foreground, and A's later stop still finds B active,
      // so no background signal is sent.
      notifyState(false, activity, ActivityLifecycle.onPause);
    }
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    if (activity != null) {
      SdkLogger.debug("ActivityLifeMonitor", "onActivityStopped activity = "
          + activity.getClass().getName());
      notifyState(true, activity, ActivityLifecycle.onStop);
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    if (activity != null) {
      SdkLogger.debug("ActivityLifeMonitor", "onActivityDestroyed activity = "
          + activity.getClass().getName());
      notifyState(false, activity, ActivityLifecycle.onDestory);
    }
  }

  /**
   * The tracker is updated before the verdict so the verdict includes this callback; the event is
   * posted last, whether or not a verdict was requested.
   */
  private void notifyState(boolean isDispatchState, Activity activity, ActivityLifecycle lifecycle) {
    if (getTracker() != null) {
      getTracker().updateActivity(activity.getClass().getName(), lifecycle);
      if (isDispatchState) {
        getTracker().dispatchAppState();
      }
    }

    postEvent(lifecycle, activity);
  }
}
