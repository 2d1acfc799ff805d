/*
 * Turns a tap on a card's play button into a play or stop request for the card's listener.
 */
package com.iflytek.voicetrain.ui.main.audition;

import android.view.View;

import com.iflytek.voicetrain.R;

final class CardClickListener implements View.OnClickListener {

    final VoiceCardView card;

    CardClickListener(VoiceCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_voice_card_imageview_play_button: {
                // The button's selected state is read as playing, so a selected button requests
                // stop and an unselected one requests play.
                boolean isPlaying = !v.isSelected();
                if (card.listener != null) {
                    card.listener.onPlayStateChanged(card, isPlaying);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
