/*
 * Session contract: init, start with text and writer, stop, finish, position.
 */
package com.iflytek.speech.msc.scene;

public interface EngineSession {
   void stop();

   int startSession(String text, AudioWriter writer);

   void finish();

   int getTextPosition();

   void init();
}
