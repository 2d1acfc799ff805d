/*
 * Ends the phone login flow once the invitation-code bind call returns. onResult and onError do
 * the same thing: they hide the loading indicator and close the page when the presenter still has
 * a view, then post a PhoneLoginFinishEvent("000000", "") on the main-thread bus. A failed bind
 * therefore finishes the flow the same way a successful one does.
 */
package com.iflytek.voicetrain.ui.login.phone;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.eventbus.BusThread;
import com.iflytek.voicetrain.base.eventbus.EventBuses;
import com.iflytek.voiceplatform.callback.ResultCallback;

/**
 * 绑定邀请码的回调接口
 */
final class BindInvitationCallback implements ResultCallback {
    final PhoneRegisterPresenter presenter;

    BindInvitationCallback(PhoneRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        SdkLogger.debug("PhoneRegisterPresenter", "BindInvitationCode onResult() result = "
                + result);
        // The view can be null once the page is gone, so only the UI calls are guarded and the
        // finish event is still posted.
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            this.presenter.view.closePage();
        }
        PhoneLoginFinishEvent event = new PhoneLoginFinishEvent(
                "000000", "");
        EventBuses.getBus(BusThread.MAIN).post(event);
    }

    @Override
    public final void onError(String errorCode) {
        SdkLogger.debug("PhoneRegisterPresenter",
                "BindInvitationCode onError() errorCode = " + errorCode);
        if (this.presenter.view != null) {
            this.presenter.view.hideLoading();
            this.presenter.view.closePage();
        }
        PhoneLoginFinishEvent event = new PhoneLoginFinishEvent(
                "000000", "");
        EventBuses.getBus(BusThread.MAIN).post(event);
    }
}
