/*
 * Turns the status string that SuggestRequestListener passes up into SuggestEvent posts on the
 * MAIN bus. Success is reported only for the text 000000 or success. Null and every other text
 * become code 800002, and errors keep their own code.
 */
package com.iflytek.voicetrain.suggest;

import com.iflytek.b.b.c.callback.ResultCallback;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;

final class SuggestFeedbackListener implements ResultCallback<String> {
    final SuggestImpl impl;

    SuggestFeedbackListener(SuggestImpl impl) {
        this.impl = impl;
    }

    @Override
    public final void onSuccess(String text, long sessionId) {
        SdkLogger.debug("SuggestImpl","onResult()| result= " + text + " id= " + sessionId);

        // A null result and an unrecognised status post the same 800002 event, so subscribers
        // cannot tell them apart.
        if (null == text) {
            SuggestEvent event = new SuggestEvent("800002", "feedback result is empty");
            EventBuses.getBus(BusThread.MAIN).post(event);
        } else {
            if (text.equals("000000") || text.equals("success")) {
                SuggestEvent event = new SuggestEvent("000000", "success");
                EventBuses.getBus(BusThread.MAIN).post(event);
            } else {
                SuggestEvent event = new SuggestEvent("800002", "feedback result is empty");
                EventBuses.getBus(BusThread.MAIN).post(event);
            }
        }
    }

    @Override
    public final void onError(String code, String message, long sessionId) {
        SdkLogger.debug("SuggestImpl","onError errorCode = " + code + " id = " + sessionId);

        // The incoming message is dropped: only the code and sessionId are logged, and only the
        // code reaches the event, paired with a fixed text.
        SuggestEvent event = new SuggestEvent(String.valueOf(code), "feed back error");
        EventBuses.getBus(BusThread.MAIN).post(event);
    }
}
