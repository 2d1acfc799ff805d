/*
 * Int message types for recognition; END is the only one.
 */
package com.iflytek.speech.msc.recognize;

/**
 * 识别消息类型
 */
final class RecognizeMessageType {
    static final int END = 4;

    private RecognizeMessageType() {
    }
}
