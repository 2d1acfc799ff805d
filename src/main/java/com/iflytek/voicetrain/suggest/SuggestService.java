/*
 * Entry point for sending a feedback text together with a contact value.
 */
package com.iflytek.voicetrain.suggest;

/**
 * 意见反馈
 */
public interface SuggestService {
    void request(String text, String phoneNo);
}
