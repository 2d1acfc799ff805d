/*
 * Sorts activity records by state ordinal, ascending, so DESTROYED records come first and RESUMED
 * last; only state is compared.
 */
package com.iflytek.voicetrain.base.lifecycle;

import java.util.Comparator;

final class ActivityRecordComparator implements Comparator {

  final ActivityOwner owner;

  ActivityRecordComparator(ActivityOwner owner) {
    this.owner = owner;
  }

  @Override
  public final int compare(Object lhs, Object rhs) {
    ActivityRecord left = (ActivityRecord) lhs;
    ActivityRecord right = (ActivityRecord) rhs;

    return (left.state.ordinal() - right.state.ordinal());
  }
}
