/*
 * Authorization callback for VoiceTrainPresenter that only logs. A non-null AuthorizeInfo logs its
 * left train times, and a null result is routed to onError, which logs the code. Unlike the
 * fragment-side listener, it never touches the view.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;

final class PresenterAuthorizeListener implements ResultCallback {
    final VoiceTrainPresenter presenter;

    PresenterAuthorizeListener(VoiceTrainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object result) {
        // The cast assumes the callback delivers AuthorizeInfo; another type would throw
        // ClassCastException here.
        AuthorizeInfo authorizeInfo = (AuthorizeInfo) result;
        if (authorizeInfo == null) {
            SdkLogger.debug("VoiceTrainPresenter", "mTrainAuthorizeListener onResult() | result is null");
            this.onError("801703");
        } else {
            SdkLogger.debug("VoiceTrainPresenter", "mTrainAuthorizeListener onResult() | times = " +
                    authorizeInfo.getLeftTrainTimes());
        }
    }

    @Override
    public final void onError(String errorCode) {
        SdkLogger.debug("VoiceTrainPresenter", "mTrainAuthorizeListener onError() | errorCode" + errorCode);
    }

}
