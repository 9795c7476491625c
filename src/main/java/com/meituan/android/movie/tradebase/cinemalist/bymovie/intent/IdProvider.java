/*
 * Supplies the current user id as an RxJava Observable of Long for callers to subscribe to.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.intent;

import rx.Observable;

public interface IdProvider {
    Observable<Long> observeUserId();
}
