/*
 * Receives the result of binding an invitation code for AddInvitationCodeActivity. Both paths hide
 * the loading view and show a toast, and only the success path broadcasts the new count and closes
 * the screen.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voiceplatform.callback.ResultCallback;

final class BindInvitationCodeCallback implements ResultCallback<Integer> {
    final AddInvitationCodeActivity activity;

    BindInvitationCodeCallback(AddInvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Integer count) {
        SdkLogger.debug("AddInvitationCodeActivity", "BindInvitationCode onResult() result = " + count);
        AddInvitationCodeActivity.hideLoading(this.activity);
        this.activity.showToast("绑定成功");
        // The count from the result is carried by an InvitationCodeUpdateEvent posted on the main
        // bus, and VoiceTrainFragment stores and displays it; the post happens before finish().
        InvitationCodeUpdateEvent invitationCodeUpdateEvent = new InvitationCodeUpdateEvent("000000", "success");
        invitationCodeUpdateEvent.setCount(count);
        EventBuses.getBus(BusThread.MAIN).post(invitationCodeUpdateEvent);
        this.activity.finish();
    }

    @Override
    public final void onError(String errorCode) {
        SdkLogger.debug("AddInvitationCodeActivity", "BindInvitationCode onError() errorCode = " + errorCode);
        // On error the activity is not finished, so the user stays on the code entry screen and
        // can submit again.
        AddInvitationCodeActivity.hideLoading(this.activity);
        this.activity.showToast("绑定失败");
    }
}
