/*
 * Generic paging contract, with separate streams for first-page and next-page requests.
 */
package com.meituan.android.movie.tradebase.show.intent;

public interface PagedIntents<T> {
    rx.Observable<T> loadFirstPage();

    rx.Observable<T> loadNextPage();
}
