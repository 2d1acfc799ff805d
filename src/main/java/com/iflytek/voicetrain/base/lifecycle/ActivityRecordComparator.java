package com.iflytek.voicetrain.base.lifecycle;

import java.util.Comparator;

final class ActivityRecordComparator implements Comparator {

  final ActivityOwner owner;

  ActivityRecordComparator(ActivityOwner owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(Object another1, Object another2) {
    ActivityRecord second = (ActivityRecord) another1;
    ActivityRecord first = (ActivityRecord) another2;

    // Sorts ascending by state ordinal; subtraction cannot overflow because ordinals are small.
    return (second.state.ordinal() - first.state.ordinal());
  }
}
