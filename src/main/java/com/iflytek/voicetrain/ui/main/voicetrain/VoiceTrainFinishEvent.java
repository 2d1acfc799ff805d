/*
 * Bus event that makes VoiceTrainFragment show the completion dialog and refresh the invitation
 * count.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voicetrain.eventparam.EventBaseParam;

public final class VoiceTrainFinishEvent extends EventBaseParam {
    public VoiceTrainFinishEvent(String code, String tip) {
        super(code, tip);
    }
}
