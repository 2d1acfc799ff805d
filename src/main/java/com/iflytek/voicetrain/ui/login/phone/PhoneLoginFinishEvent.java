/*
 * Event that makes PhoneLoginActivity finish when posted on the bus; tag and message go to
 * EventBaseParam.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

public final class PhoneLoginFinishEvent extends EventBaseParam {
    public PhoneLoginFinishEvent(String tag, String message) {
        super(tag, message);
    }
}
