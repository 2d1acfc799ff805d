/*
 * Two scene kinds: unknown and sms, in that declared order.
 */
package com.iflytek.speech.msc.scene;

public enum SceneType {
   unknown,
   sms;
}
