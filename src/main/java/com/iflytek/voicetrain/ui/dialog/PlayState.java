package com.iflytek.voicetrain.ui.dialog;

/**
 * Which voice the comparison dialog is playing.
 */
final class PlayState {
    /**
     * A single int, so at most one of the two voices plays at a time.
     */
    static final int NONE = 0;
    static final int MAN = 1;
    static final int MACHINE = 2;

    private PlayState() {
    }
}
