/*
 * Tracks activities and their lifecycle state in one list so callers can ask for the most active
 * one. Each lifecycle call goes through setState, which updates a matching record or appends a new
 * one. unregister removes the record. getCurrentActivity drops activities already collected, then
 * sorts a copy. Activities are held through weak references, so this list alone does not keep them
 * alive. Methods that touch the list are synchronized on this instance.
 */
package com.iflytek.voicetrain.base.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the state of each registered activity, so the current (most active) one can be found.
 */
public final class ActivityOwner {

  private final List<ActivityRecord> records = new ArrayList<ActivityRecord>();

  ActivityOwner() {
  }

  public static ActivityOwner getInstance() {
    return StateHolder.sharedState;
  }

  public final void register(Activity activity) {
    setState(activity, ActivityState.CREATED);
  }

  public final void onStart(Activity activity) {
    setState(activity, ActivityState.STARTED);
  }

  public final void onResume(Activity activity) {
    setState(activity, ActivityState.RESUMED);
  }

  public final void onPause(Activity activity) {
    setState(activity, ActivityState.PAUSED);
  }

  public final void onStop(Activity activity) {
    setState(activity, ActivityState.STOPPED);
  }

  public final synchronized void unregister(Activity activity) {
    // Removes the first record equal, by ActivityRecord.equals, to a fresh record for this
    // activity.
    records.remove(newRecord(activity, ActivityState.DESTROYED));
  }

  /**
   * The live activity in the highest state; among equals, the one registered last.
   */
  public final synchronized Activity getCurrentActivity() {
    // Purges records whose activity was garbage collected, so a dead activity is never returned.
    for (Iterator<ActivityRecord> it = records.iterator(); it.hasNext(); ) {
      if (it.next().activityRef.get() == null) {
        it.remove();
      }
    }
    List<ActivityRecord> sorted = new ArrayList<ActivityRecord>(records);
    // Sorts a copy so the list keeps its registration order. Collections.sort is stable, which is
    // why, among equal states, the one registered last ends up at the end.
    Collections.sort(sorted, new ActivityRecordComparator(this));
    return sorted.isEmpty() ? null : sorted.get(sorted.size() - 1).activityRef.get();
  }

  private synchronized void setState(Activity activity, ActivityState state) {
    ActivityRecord record = newRecord(activity, state);
    int index = records.indexOf(record);
    // A new activity is appended; a known one only changes state and keeps its place in the order.
    if (index < 0) {
      records.add(record);
    } else {
      records.get(index).state = state;
    }
  }

  private ActivityRecord newRecord(Activity activity, ActivityState state) {
    return new ActivityRecord(this, new WeakReference<Activity>(activity), state);
  }
}
