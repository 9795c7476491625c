/*
 * Supplies a stream of Boolean switch values, which the presenter subscribes to but ignores.
 */
package com.meituan.android.movie.tradebase.coupon;

public interface SwitchSource {
    rx.Observable<Boolean> getSwitches();
}
