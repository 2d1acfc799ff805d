/*
 * Message payload; meaning of data and extra depends on message code.
 */
package com.iflytek.speech.msc.recognize;

final class RecognizeMessage {
    public Object data;
    public Object extra;
    public int type;
    final MscRecognizer recognizer;

    RecognizeMessage(MscRecognizer recognizer) {
        this.recognizer = recognizer;
    }
}
