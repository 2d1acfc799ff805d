/*
 * Bus event that carries the updated invitation code count from BindInvitationCodeCallback to
 * VoiceTrainFragment. count stays 0 unless setCount is called.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

public final class InvitationCodeUpdateEvent extends EventBaseParam {
    private int count;

    public InvitationCodeUpdateEvent(String code, String tip) {
        super(code, tip);
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }
}
