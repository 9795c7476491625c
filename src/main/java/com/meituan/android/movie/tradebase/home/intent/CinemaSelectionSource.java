/*
 * Exposes cinema selections as an RxJava Observable of T.
 */
package com.meituan.android.movie.tradebase.home.intent;

import rx.Observable;

public interface CinemaSelectionSource<T> {
    Observable<T> observeCinemaSelection();
}
