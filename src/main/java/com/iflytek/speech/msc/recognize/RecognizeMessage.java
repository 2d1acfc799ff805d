package com.iflytek.speech.msc.recognize;

final class RecognizeMessage {
    public Object data;
    public Object extra;
    public int type;
    final MscRecognizer recognizer;

    private RecognizeMessage(MscRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    RecognizeMessage(MscRecognizer mscRecognizer, byte b) {
        this(mscRecognizer);
    }
}
