/*
 * App-wide visibility values that monitors post on the lifecycle bus.
 */
package com.iflytek.voicetrain.base.lifecycle;

public enum AppLifecycle {

  background, foreground
}
