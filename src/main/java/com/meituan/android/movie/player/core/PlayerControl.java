/*
 * Small playback control interface: start playback and seek to a position in milliseconds.
 */
package com.meituan.android.movie.player.core;

/**
 * 播放功能
 **/
public interface PlayerControl {

    void start();

    void seekTo(int msec);
}
