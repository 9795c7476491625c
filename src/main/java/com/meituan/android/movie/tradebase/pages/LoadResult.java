/*
 * Bundles one page load's outcome, the loaded PageList and the Throwable raised while loading,
 * into public mutable fields.
 */
package com.meituan.android.movie.tradebase.pages;

public class LoadResult<D> {
    public PageList<D> pageList;
    public Throwable error;

    public LoadResult(PageList<D> pageList, Throwable error) {
        this.pageList = pageList;
        this.error = error;
    }
}
