/*
 * Process-wide singleton wrapping the SDK trainer from VoicePlatform.getTrainer(), which is
 * fetched once when the instance is built. Both presenters go through it. Listeners and the
 * authorization query are passed straight to the trainer, and session and per-item train control
 * is forwarded to it. Queries for the current task, task list, running state and item status
 * return what the trainer reports. Several methods log and return false or null when the trainer
 * is null; the rest call it directly.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.state.ModelState;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.train.SessionListener;
import com.iflytek.voiceplatform.train.SessionManager;

import java.util.List;

/**
 * 用来管理发音人训练的工具类
 */

public class VoiceTrainManager {
    private static VoiceTrainManager instance;

    /**
     * 发音人训练的domain
     */
    private SessionManager trainer = VoicePlatform.getTrainer();

    /**
     * Created lazily with a null check, a lock on the class and a second check inside the lock;
     * once instance is set, later calls skip the lock.
     */
    public static final VoiceTrainManager getInstance() {
        if (instance == null) {
            synchronized (VoiceTrainManager.class) {
                if (instance == null) {
                    instance = new VoiceTrainManager();
                }
            }
        }
        return instance;
    }


    /**
     * 注册训练鉴权监听器
     *
     * @param listener 鉴权监听器
     */
    public final void registerAuthorizeListener(ResultCallback<AuthorizeInfo> listener) {
        // Passes the listener to the trainer's authorization query; the answer arrives through the
        // listener, not as a return value.
        this.trainer.queryAuthorizeInfo(listener);
    }

    /**
     * 添加sdk内部session监听器
     *
     * @param listener 监听器
     */
    public final void addListener(SessionListener listener) {
        // VoiceTrainPresenter adds its listener in its constructor, and
        // VoiceTrainFragmentPresenter adds its listener in startSession before starting the
        // session.
        this.trainer.addListener(listener);
    }

    /**
     * 开始整个训练任务
     */
    public final void startSession() {
        SdkLogger.debug("VoiceTrainManager", "startSession()");
        this.trainer.start();
    }

    /**
     * 开始下音训练任务
     *
     * @param sessionProgress 训练任务
     */
    public final void startTrain(SessionProgress sessionProgress) {
        SdkLogger.debug("VoiceTrainManager", "startTrain()");

        // A null item only logs, so the trainer is never asked to train null.
        if (sessionProgress == null) {
            SdkLogger.debug("VoiceTrainManager", "startTrain()| no session progress");
        } else {
            this.trainer.startTrain(sessionProgress);
        }
    }

    /**
     * 停止当前训练
     */
    public final void stopTrain() {
        SdkLogger.debug("VoiceTrainManager", "stopTrain()");
        this.trainer.stopTrain();
    }

    /**
     * 停止整个训练流程
     */
    public final void stopSession() {
        SdkLogger.debug("VoiceTrainManager", "stopSession()");
        this.trainer.stopSession();
    }

    /**
     * 取消整个训练的流程
     */
    public final void cancelSession() {
        if (trainer == null) {
            SdkLogger.debug("VoiceTrainManager", "cancelSession()| trainer is null");
        } else {
            this.trainer.cancelSession();
        }
    }

    /**
     * 重新上传音频
     *
     * @param sessionProgress 训练任务
     */
    public final void reUploadAudio(SessionProgress sessionProgress) {
        if (trainer == null) {
            SdkLogger.debug("VoiceTrainManager", "reUploadAudio()| trainer is null");
        } else {
            this.trainer.reUploadAudio(sessionProgress);
        }
    }

    /**
     * 设置训练凭证
     *
     * @param trainKey 凭证
     */
    public final void setTrainKey(String trainKey) {
        // The key is handed to the trainer's submitSession call rather than stored here.
        this.trainer.submitSession(trainKey);
    }

    /**
     * 查看是否在训练的状态
     *
     * @return 是否在训练中
     */
    public final boolean isVoiceTraining() {
        boolean result;
        // With no trainer, the session counts as not running.
        if (trainer == null) {
            SdkLogger.debug("VoiceTrainManager", "isVoiceTraining()| trainer is null");
            result = false;
        } else {
            result = this.trainer.isRunning();
        }
        return result;
    }

    /**
     * 获取当前训练中SessionProgress
     *
     * @return 当前训练中SessionProgress
     */
    public final SessionProgress getCurrentProgress() {
        SessionProgress result;
        if (this.trainer == null) {
            SdkLogger.debug("VoiceTrainManager", "getCurrentProgress()| trainer is null");
            result = null;
        } else {
            // PresenterSessionListener reads this task's progress to choose the next item, and
            // VoiceTrainPresenter re-uploads it.
            result = this.trainer.getCurrentTask();
        }
        return result;
    }

    /**
     * 获取任务训练列表
     *
     * @return task列表
     */
    public final List<SessionProgress> getSessionProgresses() {
        List<SessionProgress> result;
        if (trainer == null) {
            SdkLogger.debug("VoiceTrainManager", "getSessionProgresses()| trainer is null");
            result = null;
        } else {
            result = this.trainer.getTaskList();
        }
        return result;
    }

    /**
     * 获取训练任务的状态
     *
     * @param sessionProgress 任务信息
     * @return 模型状态
     */
    public final ModelState queryTrainState(SessionProgress sessionProgress) {
        ModelState result;
        if (trainer == null) {
            SdkLogger.debug("VoiceTrainManager", "queryTrainState()| trainer is null");
            result = null;
        } else {
            // Null when there is no trainer, so callers must handle a missing state.
            result = this.trainer.getStatus(sessionProgress);
        }
        return result;
    }
}
