/*
 * Routes the voice list result to the view: a null or empty list shows the empty state, any other
 * list the cards, and errors either the login prompt or a retry message.
 */
package com.iflytek.voicetrain.ui.main.audition;

import java.util.List;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.VoiceInfo;

/**
 * 获取音库列表回调
 */
final class VoiceListCallback implements ResultCallback<List<VoiceInfo>> {

    final AuditionPresenter presenter;

    VoiceListCallback(AuditionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<VoiceInfo> result) {
        SdkLogger.debug("AuditionPresenter", "onResult() | result = " + result);
        if (result == null || result.isEmpty()) {
            SdkLogger.debug("AuditionPresenter", "onResult() | result is null");
            // Nothing happens when no view listener is set.
            if (presenter.viewListener != null) {
                presenter.viewListener.showEmpty();
            }
            return;
        }
        if (presenter.viewListener != null) {
            presenter.viewListener.showVoiceList(result);
        }
    }

    @Override
    public void onError(String errorCode) {
        SdkLogger.debug("AuditionPresenter", "onError() | errorCode = " + errorCode);
        if (presenter.viewListener != null) {
            // Only the error code 100005 triggers the login-required flow; every other code shows
            // the retry message.
            if ("100005".equals(errorCode)) {
                presenter.viewListener.onLoginRequired();
            } else {
                presenter.viewListener.showError("获取音库失败，点击重试");
            }
        }
    }
}
