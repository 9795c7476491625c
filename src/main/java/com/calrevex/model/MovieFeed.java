/*
 * Holds a parsed movie listing reply. It extends Feed, so success() and getCode() apply to it, and
 * it keeps several movie lists plus today's specials. Gson fills movieList from the "list" key and
 * fills the private lists from keys that match their field names. After parsing, afterAnalyze()
 * passes on to Movie.afterAnalyze() for the main, hot and other lists, so their scores become
 * display strings.
 */
package com.calrevex.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@Keep
public class MovieFeed extends Feed implements CommonModel, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;

    private int total;
    private int movieCount;
    private String info;
    @SerializedName("list")
    public List<Movie> movieList;
    private List<Movie> hotMovieList;
    private List<Movie> weekMovieList;
    private List<Movie> otherMovieList;
    private List<Movie> calrevexMovieList;

    public List<TodaySpecial> todaySpecialList;

    public MovieFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da41366bc90971ba185831a660c778ff", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da41366bc90971ba185831a660c778ff", new Class[0], Void.TYPE);
            // A redirected constructor returns here, so the lists stay null; the null checks in
            // afterAnalyze tolerate that.
            return;
        }
        this.movieCount = 0;
        this.info = "";
        // The lists start empty rather than null, so readers can iterate without a null check when
        // the key is missing.
        this.movieList = new Vector(0);
        this.hotMovieList = new Vector(0);
        this.weekMovieList = new Vector(0);
        this.otherMovieList = new Vector(0);
        this.calrevexMovieList = new Vector(0);
        this.todaySpecialList = new ArrayList();
    }

    public List<Movie> getMovieList() {
        return movieList;
    }

    public int getMovieCount() {
        return movieCount;
    }

    /**
     * Stores the caller's list directly, null included; afterAnalyze skips a null list.
     */
    public void setMovieList(List<Movie> movieList) {
        this.movieList = movieList;
    }

    @Override
    public void afterAnalyze() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9dcb1d83e500334227587371a3ff938c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9dcb1d83e500334227587371a3ff938c", new Class[0], Void.TYPE);
            return;
        }
        // Only the hot, other and main lists are post-processed. Movies in weekMovieList and
        // calrevexMovieList keep their unconverted generalMark.
        if (movieList != null && !movieList.isEmpty())
            for (Movie m : movieList)
                m.afterAnalyze();

        if (hotMovieList != null && !hotMovieList.isEmpty())
            for (Movie m : hotMovieList)
                m.afterAnalyze();

        if (otherMovieList != null && !otherMovieList.isEmpty())
            for (Movie m : otherMovieList)
                m.afterAnalyze();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * getInfol returns info, which is "" unless setInfo or parsing has replaced it.
     */
    public String getInfol() {
        return info;
    }
}
