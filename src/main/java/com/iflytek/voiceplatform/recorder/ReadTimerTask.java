/*
 * Runs on the Timer's thread 80 ms after start and switches to polling, unless a second frame
 * arrives first and cancels it.
 */
package com.iflytek.voiceplatform.recorder;

import com.iflytek.b.b.util.SdkLogger;

import java.util.TimerTask;

final class ReadTimerTask extends TimerTask
{
    final PcmRecorder recorder;

    ReadTimerTask(PcmRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run()
    {
        SdkLogger.debug("PcmRecorder",
                "startReadTimer");
        recorder.startReadLoop();
    }
}
