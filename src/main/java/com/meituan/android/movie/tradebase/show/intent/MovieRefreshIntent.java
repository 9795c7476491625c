/*
 * Generic refresh stream of T, combined with the HostClassProvider contract.
 */
package com.meituan.android.movie.tradebase.show.intent;

import com.meituan.android.movie.tradebase.common.HostClassProvider;

public interface MovieRefreshIntent<T> extends HostClassProvider {
    rx.Observable<T> refresh();
}
