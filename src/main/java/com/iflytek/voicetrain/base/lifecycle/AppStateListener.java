/*
 * Receives the tracker's verdict each time it evaluates app visibility.
 */
package com.iflytek.voicetrain.base.lifecycle;

interface AppStateListener {

  void onBackground();

  void onForeground();
}
