package com.meituan.android.movie.tradebase.cinemalist.bymovie.intent;

import rx.d;

/**
 * Supplies the current user id as an observable stream.
 */
public interface IdProvider {
    d<Long> observeUserId();
}
