/*
 * Turns the answer to the training authorization query started by VoiceTrainFragmentPresenter into
 * a remaining-count display on the presenter's view. A non-null AuthorizeInfo shows its left train
 * times. A null result or an error falls back to the locally stored invitation code count, so the
 * view gets a number on every path.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;

final class FragmentAuthorizeListener implements ResultCallback {
    final VoiceTrainFragmentPresenter presenter;

    FragmentAuthorizeListener(VoiceTrainFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        // The cast assumes the callback only delivers AuthorizeInfo; any other type would throw
        // ClassCastException here.
        AuthorizeInfo authorizeInfo = (AuthorizeInfo) result;
        if (authorizeInfo == null) {
            SdkLogger.debug("VoiceTrainFragmentPresenter", "mTrainAuthorizeListener onResult() | result is null");
            this.onError("801703");
        } else {
            SdkLogger.debug("VoiceTrainFragmentPresenter", "mTrainAuthorizeListener onResult() | times = " +
                    authorizeInfo.getLeftTrainTimes());
            this.presenter.view.showRemainTimes(authorizeInfo.getLeftTrainTimes());
        }
    }

    @Override
    public final void onError(String errorCode) {
        SdkLogger.debug("VoiceTrainFragmentPresenter", "mTrainAuthorizeListener onError() | errorCode = " + errorCode);
        // Both paths write to presenter.view, so setView must have run before the query answers.
        this.presenter.view.showRemainTimes(InvitationCodeSettings.getInvitationCodeCount());
    }

}
