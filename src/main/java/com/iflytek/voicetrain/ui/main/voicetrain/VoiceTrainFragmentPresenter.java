/*
 * Connects the main voice-train fragment to the shared VoiceTrainManager.
 * registerAuthorizeListener requests authorization info, which is answered through
 * FragmentAuthorizeListener. startSession registers FragmentSessionListener before starting the
 * session, so the begin event reaches this presenter. Both listeners write to the view field, and
 * the session listener also fills progressList, so setView must come first.
 */
package com.iflytek.voicetrain.ui.main.voicetrain;

import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.model.AuthorizeInfo;
import com.iflytek.voiceplatform.model.SessionProgress;
import com.iflytek.voiceplatform.train.SessionListener;

import java.util.ArrayList;

/**
 * 音库主界面的presenter
 */

public final class VoiceTrainFragmentPresenter {
    /**
     * 与发音人训练页面交互的接口
     */
    TrainFragmentView view;
    /**
     * Each presenter owns one listener of each kind, built with this presenter so that callbacks
     * reach its own view and fields.
     */
    private SessionListener sessionListener = new FragmentSessionListener(this);
    private ResultCallback<AuthorizeInfo> authorizeListener = new FragmentAuthorizeListener(this);
    /**
     * 发音人训练的管理类
     */
    VoiceTrainManager manager;

    /**
     * 训练项列表
     */
    ArrayList<SessionProgress> progressList;

    public VoiceTrainFragmentPresenter() {
        manager = VoiceTrainManager.getInstance();
    }

    public final void setView(TrainFragmentView callback) {
        this.view = callback;
    }

    /**
     * 注册鉴权监听器
     */
    public final void registerAuthorizeListener() {
        manager.registerAuthorizeListener(authorizeListener);
    }

    /**
     * 添加监听器并开始训练
     */
    public final void startSession() {
        manager.addListener(sessionListener);
        manager.startSession();
    }

    /**
     * 取消音库
     */
    public final void cancelSession() {
        manager.cancelSession();
    }

    /**
     * 音库是否在创建
     *
     * @return 是否在创建
     */
    public final boolean isVoiceTraining() {
        return this.manager.isVoiceTraining();
    }
}
