/*
 * Controls the per-item recording flow of voice library creation through the shared
 * VoiceTrainManager. The constructor registers PresenterSessionListener at once, and that listener
 * reads view, progressList and currentIndex, so setView and setProgressList should be called
 * before training begins. startTrain takes the item at currentIndex, resets the view's progress
 * and starts it; PresenterSessionListener advances currentIndex after each successful train and
 * starts the next item. The other methods forward stop, cancel, re-upload, key submission and
 * state queries to the manager. When the manager is null they log, and return false or null where
 * a value is due.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import android.content.Context;

import com.iflytek.b.b.util.CollectionUtils;
import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.List;

/**
 * 发音人训练的presenter
 */

public final class VoiceTrainPresenter {
    private Context context;
    /**
     * 与发音人训练页面交互的接口
     */
    TrainPresenterView view;

    /**
     * 发音人训练的任务列表
     */
    List<SessionProgress> progressList;

    /**
     * 当前训练任务的下标
     */
    int currentIndex = 0;

    /**
     * session的监听器
     */
    private SessionListener sessionListener = new PresenterSessionListener(this);

    /**
     * 鉴权监听器
     */
    private ResultCallback<AuthorizeInfo> authorizeListener =
            new PresenterAuthorizeListener(this);
    /**
     * 发音人训练的管理类
     */
    VoiceTrainManager manager;

    public VoiceTrainPresenter(Context context) {
        this.context = context;
        manager = VoiceTrainManager.getInstance();
        // The listener is registered here, before setView, so view must be set before the trainer
        // reports a recording or an upload.
        manager.addListener(sessionListener);
    }

    public final void setView(TrainPresenterView callback) {
        this.view = callback;
    }

    public final void setProgressList(List<SessionProgress>  list) {
        this.progressList = list;
    }

    /**
     * 开始下音训练
     */
    public final void startTrain() {
        // A null or empty list only logs. Otherwise currentIndex must lie within 0..size-1; for
        // example, with 3 items and currentIndex 3, get throws IndexOutOfBoundsException.
        if (CollectionUtils.isEmpty(this.progressList)) {
            SdkLogger.debug("VoiceTrainPresenter", "startTrain()| list empty");
        } else {
            SessionProgress sessionProgress = progressList.get(this.currentIndex);
            if (sessionProgress == null) {
                SdkLogger.debug("VoiceTrainPresenter", "onClick()| no session progress");
            } else {
                // The view's progress is reset before the manager starts the item, so the display
                // starts fresh for that item.
                this.view.resetProgress();
                manager.startTrain(sessionProgress);
            }
        }
    }

    /**
     * 取消音库制作
     */
    public final void cancelSession() {
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "cancelSession()| voiceTrainManager is null");
        } else {
            this.manager.cancelSession();
        }
    }

    /**
     * 结束下音训练任务
     */
    public final void stopTrain() {
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "stopTrain()| voiceTrainManager is null");
        } else {
            // Stops the train first and then resets the view's progress, the reverse of the order
            // in startTrain.
            this.manager.stopTrain();
            this.view.resetProgress();
        }
    }

    /**
     * 结束音库创建
     */
    public final void stopSession() {
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "stopSession()| voiceTrainManager is null");
        } else {
            this.manager.stopSession();
        }
    }

    /**
     * 重新上传
     */
    public final void reUploadAudio() {
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "reUploadAudio()| voiceTrainManager is null");
        } else {
            // Re-uploads the item the trainer reports as current, not the item at currentIndex; if
            // there is no current item, null is passed on.
            this.manager.reUploadAudio(this.manager.getCurrentProgress());
        }
    }

    /**
     * 设置训练凭证
     *
     * @param trainKey  凭证
     */
    public final void setTrainKey(String trainKey) {
        // Forwards to VoiceTrainManager.setTrainKey, which submits the session with this key.
        this.manager.setTrainKey(trainKey);
    }

    /**
     * 看是否是在训练的状态
     *
     * @return 是否在训练
     */
    public final boolean isVoiceTraining() {
        boolean result;
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "isVoiceTraining()| voiceTrainManager is null");
            result = false;
        } else {
            result = this.manager.isVoiceTraining();
        }
        return result;
    }

    /**
     * 获取task列表
     *
     * @return task列表
     */
    public final List<SessionProgress> getSessionProgresses() {
        List<SessionProgress> result;
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "getSessionProgresses()| voiceTrainManager is null");
            result = null;
        } else {
            result = this.manager.getSessionProgresses();
        }
        return result;
    }

    /**
     * 获取当前正在训练的任务
     *
     * @return 当前正在训练的任务
     */
    public final SessionProgress getCurrentProgress() {
        SessionProgress result;
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "getCurrentProgress()| voiceTrainManager is null");
            result = null;
        } else {
            result = this.manager.getCurrentProgress();
        }
        return result;
    }

    /**
     * 获取训练项的state
     *
     * @return 训练项的state
     */
    public final ModelState queryTrainState(SessionProgress sessionProgress) {
        ModelState result;
        if (this.manager == null) {
            SdkLogger.debug("VoiceTrainPresenter", "getCurrentProgress()| voiceTrainManager is null");
            result = null;
        } else {
            // Returns the trainer's status for the given item, or null when the manager has no
            // trainer.
            result = this.manager.queryTrainState(sessionProgress);
        }
        return result;
    }

    public final void setCurrentIndex(int index) {
        // No range check is done here: the next startTrain uses the value as given.
        this.currentIndex = index;
    }
}
