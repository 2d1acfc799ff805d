package com.iflytek.voiceplatform.train.support;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.List;

/**
 * Posts each listener callback to the main handler, so listeners run on the main thread, in
 * posting order, after the current call returns.
 */
public final class CallbackPoster {
    public static void postResult(SessionListener listener, VoiceResource result, List<SessionProgress> list) {
        ThreadHandlers.getMainHandler().post(new ResultPostTask(listener, result, list));
    }

    public static void postSuccess(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new SuccessTask(listener, train));
    }

    public static void postWaiting(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new WaitingTask(listener, train));
    }

    /**
     * Note the mapping: "trained" reaches onTrainInfoPaused.
     */
    public static void postTrained(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new TrainedTask(listener, train));
    }

    /**
     * "completed" reaches onTrainInfoCancelled, and postCancelled reaches onTrainInfoCompleted.
     */
    public static void postCompleted(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new CompletedTask(listener, train));
    }

    public static void postCancelled(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new CancelledTask(listener, train));
    }

    /**
     * "pending" reaches onTrainInfoRemoved.
     */
    public static void postPending(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new PendingTask(listener, train));
    }

    public static void postErrorDetail(SessionListener listener, TrainInfo status, String detail) {
        ThreadHandlers.getMainHandler().post(new ErrorDetailTask(listener, status, detail));
    }

    public static void postStart(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new StartTask(listener));
    }

    public static void postStop(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new StopTask(listener));
    }

    /**
     * postReset calls onCancel and postCancel calls onPause on the listener.
     */
    public static void postReset(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new ResetTask(listener));
    }

    public static void postCancel(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new CancelTask(listener));
    }

    public static void postError(SessionListener listener, String message) {
        ThreadHandlers.getMainHandler().post(new ErrorTextTask(listener, message));
    }
}
