/*
 * Confirm action of the training-complete dialog: it posts a StatusEvent with status 1 on the
 * POSTING bus and then dismisses the dialog. The status value is set explicitly, and what it
 * selects is up to the event's subscribers.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.view.View;

import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voicetrain.ui.common.StatusEvent;

final class OpenAuditionClickListener implements View.OnClickListener {
    final CompleteDialog dialog;
    final VoiceTrainFragment fragment;

    OpenAuditionClickListener(VoiceTrainFragment voiceTrainFragment, CompleteDialog completeDialog) {
        this.fragment = voiceTrainFragment;
        this.dialog = completeDialog;
    }

    @Override
    public final void onClick(View view) {
        StatusEvent statusEvent = new StatusEvent("000000", "");
        statusEvent.setStatus(1);
        EventBuses.getBus(BusThread.POSTING).post(statusEvent);
        this.dialog.dismiss();
    }
}
