/*
 * Supplies seat status of any type T as an RxJava Observable.
 */
package com.meituan.android.movie.tradebase.seat.intent;

import rx.Observable;

public interface SeatStatusSupplier<T> {
    Observable<T> getSeatStatus();
}
