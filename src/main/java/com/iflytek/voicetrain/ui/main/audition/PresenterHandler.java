/*
 * Runs synthesizer outcomes on the looper it is built with, which AuditionPresenter passes as the
 * main looper, so toasts and card updates happen on the UI thread.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voicetrain.base.util.ToastUtil;

final class PresenterHandler extends Handler {

    // 结束播放
    static final int MSG_FINISH = 1;
    // 播放异常
    static final int MSG_ERROR = 2;

    final AuditionPresenter presenter;

    PresenterHandler(AuditionPresenter presenter, Looper looper) {
        super(looper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Finish and error both show a toast and reset the current card, differing only in text.
        // Example: arg1 7 gives the toast 合成播报错误7. Other what values are ignored.
        switch (msg.what) {
            case MSG_FINISH: {
                SdkLogger.debug("AuditionPresenter", "MSG_FINISH");
                ToastUtil.showToast(presenter.context, "合成播报结束");
                if (presenter.viewListener != null) {
                    presenter.viewListener.stopCardPlayback();
                }
                break;
            }
            case MSG_ERROR: {
                SdkLogger.debug("AuditionPresenter", "MSG_ERROR");
                int errorCode = msg.arg1;
                ToastUtil.showToast(presenter.context, "合成播报错误" + errorCode);
                if (presenter.viewListener != null) {
                    presenter.viewListener.stopCardPlayback();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
