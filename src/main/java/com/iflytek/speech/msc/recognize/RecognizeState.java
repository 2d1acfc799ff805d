/*
 * Int recognizer states; IDLE is the zero value.
 */
package com.iflytek.speech.msc.recognize;

/**
 * 识别状态
 */
final class RecognizeState {
    static final int IDLE = 0;
    static final int CANCELING = 1;

    private RecognizeState() {
    }
}
