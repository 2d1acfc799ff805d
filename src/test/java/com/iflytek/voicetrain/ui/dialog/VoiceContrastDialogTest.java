/*
 * Checks that the contrast dialog plays one clip at a time and lets each clip run to its end. A
 * static media-info provider records every data source a MediaPlayer opens and reports each as 600
 * ms long. The test selects the man clip, then the machine clip, checking that the selection moves
 * and that a new, different source is opened. It then advances the main looper past the clip
 * length, waits for the play state to return to NONE, replays once and closes the dialog.
 */
package com.iflytek.voicetrain.ui.dialog;

import static com.iflytek.voicetrain.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.iflytek.voicetrain.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The man/machine comparison dialog with the clips of res/raw; Robolectric's MediaPlayer takes
 * them as 600 ms long, as a decoder would find.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceContrastDialogTest {

    @Test
    public void clipsPlayOneAtATimeAndToTheirEnd() {
        List<DataSource> opened = new ArrayList<>();
        // The provider is Robolectric's static shadow state, so every source any MediaPlayer opens
        // is added here; the size of the opened list counts the clips started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            // Duration 600 ms and preparation delay 0, so a clip is ready at once and ends 600 ms
            // of looper time after it starts.
            return new ShadowMediaPlayer.MediaInfo(600, 0);
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceContrastDialog dialog = new VoiceContrastDialog(activity);
        dialog.show();

        dialog.findViewById(R.id.voice_contrast_dialog_man_button).performClick();
        assertTrue(dialog.manButton.isSelected());
        waitFor(() -> opened.size() == 1);

        dialog.findViewById(R.id.voice_contrast_dialog_machine_button).performClick();
        assertFalse(dialog.manButton.isSelected());
        assertTrue(dialog.machineButton.isSelected());
        waitFor(() -> opened.size() == 2);
        assertEquals(PlayState.MACHINE, dialog.playState);
        // Switching clips must open a new source, not reuse the man clip's one.
        assertNotEquals(opened.get(0).toString(), opened.get(1).toString());

        // 700 ms is more than the 600 ms duration, so the machine clip reaches its end and the
        // completion handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitFor(() -> dialog.playState == PlayState.NONE);

        dialog.findViewById(R.id.voice_contrast_dialog_man_button).performClick();
        // A third source shows that a finished clip can be played again.
        waitFor(() -> opened.size() == 3);
        dialog.findViewById(R.id.text_handle_dialog_action).performClick();
        assertFalse(dialog.isShowing());
    }

}
