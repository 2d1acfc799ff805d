/*
 * Moves session events onto the main thread. Each static method wraps its arguments in a small
 * Runnable task and posts it to the main handler, so listener callbacks run later on that thread
 * in the order they were posted. The listener is checked for null only when a task runs, so
 * passing null is allowed and simply drops the event.
 */
package com.iflytek.voiceplatform.train.support;

import com.iflytek.b.b.thread.ThreadHandlers;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.model.TrainInfo;
import com.iflytek.voiceplatform.model.VoiceResource;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.List;

public final class CallbackPoster {
    public static void postResult(SessionListener listener, VoiceResource result, List<SessionProgress> list) {
        // Delivered to the listener as onSessionBegin with the resource and the progress list.
        ThreadHandlers.getMainHandler().post(new ResultPostTask(listener, result, list));
    }

    public static void postTrainBegin(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new TrainBeginTask(listener, train));
    }

    public static void postRecordBegin(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new RecordBeginTask(listener, train));
    }

    public static void postRecordEnd(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new RecordEndTask(listener, train));
    }

    public static void postUploadAudioBegin(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new UploadAudioBeginTask(listener, train));
    }

    public static void postUploadAudioSuccess(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new UploadAudioSuccessTask(listener, train));
    }

    public static void postTrainSuccess(SessionListener listener, TrainInfo train) {
        ThreadHandlers.getMainHandler().post(new TrainSuccessTask(listener, train));
    }

    /**
     * Reaches the listener as onTrainError with the train info and detail unchanged.
     */
    public static void postErrorDetail(SessionListener listener, TrainInfo status, String detail) {
        ThreadHandlers.getMainHandler().post(new ErrorDetailTask(listener, status, detail));
    }

    public static void postAllTrainFinish(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new AllTrainFinishTask(listener));
    }

    public static void postStop(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new StopTask(listener));
    }

    /**
     * postReset calls onSessionCancel on the listener.
     */
    public static void postReset(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new ResetTask(listener));
    }

    public static void postSessionSuccess(SessionListener listener) {
        ThreadHandlers.getMainHandler().post(new SessionSuccessTask(listener));
    }

    /**
     * The message reaches onSessionError as is; TrainResultListener always passes "400".
     */
    public static void postError(SessionListener listener, String message) {
        ThreadHandlers.getMainHandler().post(new ErrorTextTask(listener, message));
    }
}
