/*
 * Loads the next page from the pages loaded so far and a page size.
 */
package com.meituan.android.movie.tradebase.pages;

public interface PageLoader<D> {

    rx.Observable<? extends Page<D>> loadPage(PageList<D> pageList, int pageSize);

}
