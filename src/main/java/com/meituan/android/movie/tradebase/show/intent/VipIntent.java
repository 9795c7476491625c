/*
 * Exposes a stream of MovieShowVipInfo values, one per emission, for subscribers.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

public interface VipIntent {
    rx.Observable<MovieShowVipInfo> vipInfo();
}
