/*
 * Generic contract whose load() returns an Observable stream of T values.
 */
package com.meituan.android.movie.tradebase.show.intent;

public interface Loadable<T> {
    rx.Observable<T> load();
}
