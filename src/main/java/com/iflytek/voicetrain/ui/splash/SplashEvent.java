/*
 * Event object for the event bus; finish() sets its private done flag.
 */
package com.iflytek.voicetrain.ui.splash;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

public final class SplashEvent extends EventBaseParam {
    private boolean done = false;

    public SplashEvent() {
        super("", "");
    }

    public final void finish() {
        done = true;
    }
}
