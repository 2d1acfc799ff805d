/*
 * Handles a card's play or stop request: starts or stops the presenter's preview, updates the
 * card's controls, resets the previously active card, and records the new current card and playing
 * flag on the fragment.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.view.View;

import com.iflytek.b.b.util.SdkLogger;
import com.iflytek.voiceplatform.model.VoiceInfo;

final class CardPlayListener implements VoiceCardListener {

    final AuditionFragment fragment;

    CardPlayListener(AuditionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayStateChanged(View view, boolean isPlaying) {
        if (view instanceof VoiceCardView) {
            VoiceCardView voiceCardView = (VoiceCardView) view;
            if (voiceCardView == null) {
                SdkLogger.debug("AuditionFragment", "onClickPlayOrPause() | voiceCardView is null");
                return;
            }
            // A card without voice info is ignored, leaving all state untouched.
            VoiceInfo voiceInfo = voiceCardView.getVoice();
            if (voiceInfo == null) {
                SdkLogger.debug("AuditionFragment", "onClickPlayOrPause() | voiceInfo is null");
                return;
            }

            if (isPlaying) {
                // 播放
                fragment.presenter.startPlay(voiceInfo.getVoiceId());
                voiceCardView.showPlayingState();
            } else {
                // 停止播放
                fragment.presenter.stopPlay();
                voiceCardView.showStoppedState();
            }

            // 清空上一个
            if (fragment.currentCard != null && fragment.currentCard != voiceCardView) {
                // Example: card A is playing and the user taps play on card B; B starts and shows
                // playing, A is shown stopped, and B becomes currentCard.
                fragment.currentCard.showStoppedState();
            }
            fragment.currentCard = voiceCardView;

            // 刷新状态
            fragment.isPlaying = isPlaying;
        }
    }
}
