/*
 * Lets the user play the man_voice and machine_voice raw clips one at a time through a single
 * IflyMediaPlayer. The player, playState and both image buttons are package-private so
 * VoiceContrastClickListener and VoiceContrastMediaListener can change them directly. Confirm and
 * the back key both stop any playing clip, drop the player and dismiss.
 */
package com.iflytek.voicetrain.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.mediaplayer.IflyMediaPlayer;
import com.iflytek.media.player.MediaListener;
import com.iflytek.voicetrain.R;
import com.iflytek.voicetrain.ui.dialog.base.ButtonDialog;
import com.iflytek.voicetrain.ui.dialog.base.ClickHandler;
import com.iflytek.voicetrain.ui.dialog.base.DialogComponent;
import com.iflytek.voicetrain.ui.dialog.simple.TextDialogComponent;

public final class VoiceContrastDialog extends ButtonDialog {

    public VoiceContrastDialog(Context context) {
        super(context);
        // Field initializers run after super(context) returns, so mediaListener and clickListener
        // exist by this line. manButton and machineButton have no initializer and keep the values
        // createTopView assigned, which they must hold by now for the next two calls.
        player = new IflyMediaPlayer(context, mediaListener);

        manButton.setOnClickListener(clickListener);
        machineButton.setOnClickListener(clickListener);
    }

    @Override
    public final String getTag() {
        return "VoiceContrastDialog";
    }

    @Override
    protected final DialogComponent createBottomComponent(Context context, ClickHandler clickHandler) {
        return new TextDialogComponent(context, clickHandler);
    }

    /**
     * Arrange the layout
     */
    @Override
    protected final void onLayoutReady(View view) {
        super.onLayoutReady(view);
        view.setBackgroundResource(android.R.color.white);
    }

    @Override
    protected final View createTopView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.dialog_voice_contrast, null);
        manButton = (ImageView) view.findViewById(R.id.voice_contrast_dialog_man_button);
        machineButton = (ImageView) view.findViewById(R.id.voice_contrast_dialog_machine_button);
        return view;
    }

    @Override
    protected final View createMiddleView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_line, null);
    }

    @Override
    protected final void onConfirm(View view) {
        // Stopping only when playState is not NONE skips a stop call on an idle player.
        if (PlayState.NONE != playState) {
            player.stopPlayback();
        }
        player = null;
        dismiss();
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release with the same stop, release and dismiss steps as confirm,
        // and the key event is still passed to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PlayState.NONE != playState) {
                player.stopPlayback();
            }
            player = null;
            dismiss();
        }
        return super.onKeyUp(keyCode, event);
    }

    IflyMediaPlayer player;
    int playState = PlayState.NONE;
    ImageView manButton;
    ImageView machineButton;
    private View.OnClickListener clickListener = new VoiceContrastClickListener(this);
    private MediaListener mediaListener = new VoiceContrastMediaListener(this);
}
