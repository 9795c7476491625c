/*
 * Serializable holder for one Movie, kept from code shrinking by @Keep. The movie stays null until
 * setMovie is called.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.model;

import android.support.annotation.Keep;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public final class MovieWrapper implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The getter and setter have no PatchProxy check. setMovie stores the reference as given, so
     * later changes to that Movie show through getMovie.
     */
    private Movie movie;

    public MovieWrapper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2f09fea11c01c508198f4bdf785f00f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2f09fea11c01c508198f4bdf785f00f", new Class[0], Void.TYPE);
        }
    }

    public Movie getMovie() {
        return this.movie;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }
}
