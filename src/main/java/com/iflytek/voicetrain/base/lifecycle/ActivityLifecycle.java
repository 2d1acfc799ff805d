/*
 * Activity callbacks that monitors record per activity and post as events.
 */
package com.iflytek.voicetrain.base.lifecycle;

public enum ActivityLifecycle {

  onCreate, onStart, onStop, onPause, onResume, onDestory
}
