/*
 * Feedback outcome posted on the main event bus, carrying a result code and a message to
 * EventBaseParam.
 */
package com.iflytek.voicetrain.suggest;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

public final class SuggestEvent extends EventBaseParam {

    public SuggestEvent(String code, String error) {
        super(code, error);
    }
}
