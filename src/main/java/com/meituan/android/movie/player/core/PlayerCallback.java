/*
 * Event interface the player reports to: preparation, buffering percentage, video size, seek
 * completion, playback completion, info and errors. The boolean returned by onError and onInfo is
 * handed back to the system player.
 */
package com.meituan.android.movie.player.core;

public interface PlayerCallback {
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onVideoSizeChanged(int width, int height);

    void onSeekComplete();

    boolean onError(int what, int extra);

    void onPrepared();

    boolean onInfo(int what, int extra);
}
