package com.iflytek.speech.msc.recognize.callback;

/**
 * 识别结果回调
 */
public interface RecognizerCallback {
}
