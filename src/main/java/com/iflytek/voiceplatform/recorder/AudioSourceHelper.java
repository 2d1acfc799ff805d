package com.iflytek.voiceplatform.recorder;

import android.media.MediaRecorder;

/**
 * The audio source the recorders open: the microphone.
 */
final class AudioSourceHelper
{
    private AudioSourceHelper()
    {
    }

    /**
     * Every recorder opens the same source, so one change here applies to all of them.
     */
    static int getAudioSource()
    {
        return MediaRecorder.AudioSource.MIC;
    }
}
