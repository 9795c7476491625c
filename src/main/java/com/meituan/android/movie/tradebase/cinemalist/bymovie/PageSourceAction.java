/*
 * Supplies ByMovieCinemaListPage as a PageLoader. Each loadPage request, with its PageList and
 * page number, goes to loadCinemaPage on the page captured by create, and the Observable that
 * method returns is handed straight back to the caller. PatchProxy may replace either the factory
 * or the load.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageSourceAction implements PageLoader {
    public static ChangeQuickRedirect redirectSlot;
    /**
     * Final, so every page request from this loader targets the same page object.
     */
    private final ByMovieCinemaListPage fragment;

    public PageSourceAction(final ByMovieCinemaListPage fragment) {
        this.fragment = fragment;
    }

    public static PageLoader create(final ByMovieCinemaListPage fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirectSlot, true, "106c6da948c00f9e25a63e787e8a19f8", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, PageLoader.class)) {
            return (PageLoader) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirectSlot, true, "106c6da948c00f9e25a63e787e8a19f8", new Class[]{ByMovieCinemaListPage.class}, PageLoader.class);
        } else {
            return new PageSourceAction(fragment);
        }
    }

    @Override
    public rx.Observable loadPage(final PageList pageList, final int pageNo) {
        // The int pageNo is boxed with Integer.valueOf for the argument array, while Integer.TYPE
        // in the type array records that the parameter is primitive.
        if (PatchProxy.isSupport(new Object[]{pageList, Integer.valueOf(pageNo)}, this, redirectSlot, false, "4ca786c6d45c5a6cfb89276616a07853", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{pageList, Integer.valueOf(pageNo)}, this, redirectSlot, false, "4ca786c6d45c5a6cfb89276616a07853", new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class);
        } else {
            // Every request, whatever page index pageNo holds, is forwarded to loadFirstPage, which
            // receives both arguments.
            return ByMovieCinemaListPage.loadCinemaPage(fragment, pageList, pageNo);
        }
    }
}
