/*
 * Holds one static ActivityOwner, created when this class first loads.
 */
package com.iflytek.voicetrain.base.lifecycle;

final class StateHolder {

  static ActivityOwner sharedState = new ActivityOwner();
}
