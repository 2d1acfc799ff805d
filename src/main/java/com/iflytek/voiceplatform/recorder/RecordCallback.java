/*
 * Receives recorder events: a start, PCM chunks with a valid length, and a stop.
 */
package com.iflytek.voiceplatform.recorder;

public abstract interface RecordCallback
{
    public abstract void onStart();
    
    public abstract void onData(byte[] data, int len);
    
    public abstract void onStop();
}
