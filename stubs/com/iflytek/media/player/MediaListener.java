package com.iflytek.media.player;

/**
 * Stand-in for the maker's media library (not served by any registry): the player events that
 * com.iflytek.mediaplayer.IflyMediaPlayer reports.
 */
public interface MediaListener {
    void onPrepared();

    void onCompleted();

    void onError();

    void onStopped();

    void onPaused();

    void onResumed();

    void onBufferingStart();

    void onBufferingEnd();

    void onBufferingUpdate();

    void onSeekComplete();
}
