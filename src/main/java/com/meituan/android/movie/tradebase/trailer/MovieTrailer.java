/*
 * Serializable data for one video, with public fields that any code may set and plain getters;
 * only the play state is private, starts at IDLE and changes through setState.
 */
package com.meituan.android.movie.tradebase.trailer;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One video of a movie (trailer, feature...) in the trailer page's list.
 */
@Keep
public class MovieTrailer implements Serializable {
    /** Whether this video is the one that plays. */
    public enum State {
        IDLE,
        PLAYING
    }

    public long id;
    public long movieId;
    public String movieName;
    public String title;
    public String image;
    public String url;
    /** Seconds. */
    public int duration;
    public long playCount;
    /** 1: a trailer, which shows no label; else the label is typeDesc. */
    public int type;
    public String typeDesc;
    public long wishCount;
    /**
     * Nothing in this class keeps at most one item PLAYING; callers set each item's state
     * themselves.
     */
    private State state = State.IDLE;

    public long getId() {
        return id;
    }

    public long getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getTypeString() {
        // A missing typeDesc becomes an empty string, so callers can set it directly; type is not
        // consulted here.
        return typeDesc != null ? typeDesc : "";
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
