/*
 * Legacy monitor that receives callbacks forwarded by ActivityMonitor.dispatch instead of
 * registering with the framework.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.app.Activity;

import com.iflytek.b.b.util.SdkLogger;

final class PollingMonitor extends BaseMonitor {
  @Override
  protected final String getTag() {
    return "MonitorImpl";
  }

  @Override
  protected final void onLifecycle(ActivityLifecycle lifecycle, Activity activity) {
    if (lifecycle == null || activity == null) {
      SdkLogger.info(getTag(),"lifecycle or activityName is empty");
      return;
    }

    if (getTracker() != null) {
      getTracker().updateActivity(activity.getClass().getName(), lifecycle);
      // As in the callback monitor, only stop and resume ask for a verdict; other callbacks just
      // update the map.
      if (lifecycle.equals(ActivityLifecycle.onStop) || lifecycle.equals(ActivityLifecycle.onResume)) {
        getTracker().dispatchAppState();
      }
    }

    postEvent(lifecycle, activity);
  }
}
