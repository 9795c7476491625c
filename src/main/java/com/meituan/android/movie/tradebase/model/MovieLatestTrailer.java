/*
 * A serializable, read-only record of one upcoming trailer. It holds the movie id, names, image
 * string and video id, and has no setters, so only deserialization fills it.
 */
package com.meituan.android.movie.tradebase.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A trailer of a movie that comes soon, as the upcoming list gives it.
 */
@Keep
public class MovieLatestTrailer implements Serializable {
    private long movieId;
    private String movieName;
    private String originName;
    private String img;
    /**
     * The long ids default to 0 when the answer leaves them out.
     */
    private long videoId;

    public long getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getOriginName() {
        return originName;
    }

    public String getImg() {
        return img;
    }

    public long getVideoId() {
        return videoId;
    }
}
