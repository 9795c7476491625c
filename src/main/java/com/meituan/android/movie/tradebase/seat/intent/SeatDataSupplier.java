package com.meituan.android.movie.tradebase.seat.intent;

import rx.d;

/**
 * Supplies seat data as an rx observable; the element type is left to the implementer.
 */
public interface SeatDataSupplier<T> {
    d<T> getSeatData();
}
