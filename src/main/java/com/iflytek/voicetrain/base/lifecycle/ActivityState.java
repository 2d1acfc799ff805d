/*
 * Record states, declared in the order the comparator sorts by.
 */
package com.iflytek.voicetrain.base.lifecycle;

enum ActivityState {

  DESTROYED,

  STOPPED,

  CREATED,

  STARTED,

  PAUSED,

  RESUMED
}
