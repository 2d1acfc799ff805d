/*
 * Loads the user's voice list and plays or stops a synthesized preview of the cached article in a
 * chosen voice. List results go through VoiceListCallback. Synthesizer events go through the
 * SynthesizerController to PlaybackListener, which posts them to PresenterHandler on the main
 * looper, where they reach the AuditionView. setViewListener must be called before playback
 * starts, because it creates that handler and wires the listener.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.speech.SynthesizerManager;
import com.iflytek.voiceplatform.VoicePlatform;
import com.iflytek.voiceplatform.callback.ResultCallback;
import com.iflytek.voiceplatform.source.VoiceSource;
import com.iflytek.voiceplatform.model.VoiceInfo;
import com.iflytek.voicetrain.ReadAssistantApp;
import com.iflytek.voicetrain.base.util.CommonUtil;
import com.iflytek.voicetrain.session.UserSessionManagerImpl;
import com.iflytek.voicetrain.core.session.model.UserInfo;
import com.iflytek.voicetrain.synthesis.SynthesizerCallback;
import com.iflytek.voicetrain.synthesis.SynthesizerController;

import java.util.List;

public final class AuditionPresenter {

    PresenterHandler handler;
    Context context;
    private VoiceSource voiceSource;
    AuditionView viewListener;
    private SynthesizerController playbackCallback;

    private ResultCallback<List<VoiceInfo>> voiceListCallback = new VoiceListCallback(this);

    private SynthesizerCallback playbackListener = new PlaybackListener(this);

    public AuditionPresenter(Context context) {
        this.context = context;
        // voiceSource is checked for null in queryUserTrainedVoices, which then returns without
        // loading.
        voiceSource = VoicePlatform.getClient();

    }

    public void setViewListener(AuditionView viewListener) {
        this.viewListener = viewListener;
        // The controller is fetched with the application context and given this presenter's
        // playback listener.
        playbackCallback = SynthesizerController.getInstance(ReadAssistantApp.getAppContext());
        playbackCallback.setListener(playbackListener);

        handler = new PresenterHandler(this, Looper.getMainLooper());
    }

    /**
     * 查询用户训练好的音库列表
     */
    public void queryUserTrainedVoices(String userId) {
        // An empty id or a missing voice source returns without any view callback. The id itself
        // is not passed on; load takes only the callback.
        if (CommonUtil.isEmpty(userId)) {
            SdkLogger.debug("AuditionPresenter", "queryUserTrainedVoices() | userId is null");
            return;
        }
        if (voiceSource == null) {
            SdkLogger.debug("AuditionPresenter", "queryUserTrainedVoices() | voiceSource is null");
            return;
        }
        voiceSource.load(voiceListCallback);
    }

    /**
     * 开始播放
     */
    public void startPlay(String voiceId) {
        // Each guard returns silently: an empty voice id, no cached article text, or no logged-in
        // user id means nothing is spoken.
        if (CommonUtil.isEmpty(voiceId)) {
            SdkLogger.debug("AuditionPresenter", "startPlay() | mid is null");
            return;
        }
        String content = ArticleCache.getCachedArticle();
        if (CommonUtil.isEmpty(content)) {
            SdkLogger.debug("AuditionPresenter", "startPlay() | content is null");
            return;
        }

        UserInfo userInfo = UserSessionManagerImpl.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getUserId() == null) {
            SdkLogger.debug("AuditionPresenter", "startPlay() | userId is null");
            return;
        }
        SdkLogger.debug("AuditionPresenter", "startPlay() | mid = " + voiceId + " , userId = " + userInfo.getUserId());

        // 调用TTS的四步骤

        // 第一步：添加TTS参数

        // 1.1、音库类型
        long ttsIdentity = System.currentTimeMillis();
        // tts_id is the current time in milliseconds, a time-based request identifier; the cloud
        // ptts engine is used with the voice id as the role and speed 50.
        String ttsEngine = "cloud";
        // 1.2、与音库类型对应的参数
        String cloudTtsEngine = "ptts";
        // 1.3、voiceId
        String voiceName = voiceId;
        // 1.4、语速
        int speed = 50;


        // 第二步：设置TTS参数
        // 参数含义：identity为标识，ttsEngine为TTS引擎，cloudTtsEngine为云端TTS引擎，speed为合成速度，voiceName为voiceId
        Bundle bundle = new Bundle();
        bundle.putString("tts_engine_type", ttsEngine);
        bundle.putString("cloud_tts_engine_type", cloudTtsEngine);
        bundle.putString("role", voiceName);
        bundle.putInt("speed", speed);
        bundle.putLong("tts_id", ttsIdentity);

        // 第三步：设置监听，并开启合成
        SynthesizerManager.getInstance().startSpeaking(content, bundle, playbackCallback);
    }

    /**
     * 结束播放
     */
    public void stopPlay() {
        // Passes the same SynthesizerController instance that startPlay used.
        SdkLogger.debug("AuditionPresenter", "stopPlay()");
        // 第四步：取消TTS
        SynthesizerManager.getInstance().stopSpeaking(playbackCallback);
    }
}
