/*
 * Pairs a lifecycle callback with the context it happened in; both are set once in the
 * constructor, and monitors post the pair on the lifecycle bus.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.content.Context;

public final class ActivityEvent {

  private ActivityLifecycle lifecycle;

  private Context context;

  public ActivityEvent(ActivityLifecycle state, Context context) {
    this.lifecycle = state;
    this.context = context;
  }

  public final ActivityLifecycle getLifecycle() {
    return lifecycle;
  }

  public final Context getContext() {
    return context;
  }
}
