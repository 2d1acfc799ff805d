/*
 * Recording states: idle, recording, or uploading.
 */
package com.iflytek.voiceplatform.state;

public enum RecordState
{
    idle,recording,uploading
}
