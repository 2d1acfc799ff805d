/*
 * Links an activity, held through a WeakReference so the record does not keep it reachable, to an
 * owner and a state.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class ActivityRecord {

  final ActivityOwner owner;

  WeakReference<Activity> activityRef;

  ActivityState state;

  ActivityRecord(ActivityOwner owner, WeakReference<Activity> ref, ActivityState state) {
    this.owner = owner;
    this.activityRef = ref;
    this.state = state;
  }

  /**
   * Records are equal when they share one reference object or both references point to the same
   * activity; owner and state are ignored, and two cleared references count as equal because both
   * yield null.
   */
  @Override
  public final boolean equals(Object another) {
    boolean equal = another == this;

    if (!equal && another instanceof ActivityRecord) {
      ActivityRecord other = (ActivityRecord) another;
      equal = (this.activityRef == other.activityRef) || (
              this.activityRef != null &&
                      other.activityRef != null &&
                      this.activityRef.get() == other.activityRef.get());
    }

    return equal;
  }

  @Override
  public final int hashCode() {
    // Hash uses only the activity the reference points at, as equals does, so equal records hash
    // alike.
    return System.identityHashCode(this.activityRef != null ? this.activityRef.get() : null);
  }
}
