/*
 * Volatile static slot for the IMovieRetrofitFacade. getFacade returns null until setFacade runs,
 * and a later call replaces it for every thread.
 */
package com.meituan.android.movie.tradebase.bridge.holder;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;

/**
 * The retrofit facade through which the trade module creates its API services.
 */
public final class MovieRetrofitFacadeHolder {

    private static volatile IMovieRetrofitFacade facade;

    public static IMovieRetrofitFacade getFacade() {
        return facade;
    }

    public static void setFacade(IMovieRetrofitFacade value) {
        facade = value;
    }
}
