package com.meituan.android.movie.tradebase.seat.intent;

import rx.d;

/**
 * Supplies seat status as an rx observable; the element type is left to the implementer.
 */
public interface SeatStatusSupplier<T> {
    d<T> getSeatStatus();
}
