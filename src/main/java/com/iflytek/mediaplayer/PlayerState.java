/*
 * Player states as int constants, as IflyMediaPlayer.getState reports them.
 */
package com.iflytek.mediaplayer;

/**
 * 播放状态
 */
final class PlayerState {
    static final int IDLE = 0;
    static final int PLAYING = 1;
    static final int PAUSED = 2;

    private PlayerState() {
    }
}
