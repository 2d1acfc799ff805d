package com.iflytek.speech.msc.scene;

public interface EngineSession {
   void prepare();

   int startSession(String params, AudioWriter writer);

   void finish();

   int getStatus();

   void init();
}
