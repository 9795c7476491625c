package com.meituan.android.movie.tradebase.pay.intent;

/**
 * Stream of point-card events.
 */
public interface PointCardIntent<T> {
    rx.d<T> pointCard();
}
