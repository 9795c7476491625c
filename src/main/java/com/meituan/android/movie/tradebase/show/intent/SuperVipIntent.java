/*
 * Exposes a stream of MovieShowSuperVipInfo values, one per emission, for subscribers.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;

public interface SuperVipIntent {
    rx.Observable<MovieShowSuperVipInfo> superVipInfo();
}
