package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PageLoader that delegates fetching each page of the cinema list to
 * ByMovieCinemaListPage.loadPage for the bound page.
 */
public final class PageLoaderFactory implements PageLoader {

    // Robust patch redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ByMovieCinemaListPage withCinemaPage;

    public PageLoaderFactory(ByMovieCinemaListPage withCinemaPage) {
        this.withCinemaPage = withCinemaPage;
    }

    public static PageLoader create(ByMovieCinemaListPage withCinemaPage) {
        if (PatchProxy.isSupport(new Object[]{withCinemaPage}, null, changeQuickRedirect, true, "e131e4864309ca94aaf3ce4e2fa9da42", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, PageLoader.class)) {
            return (PageLoader) PatchProxy.accessDispatch(new Object[]{withCinemaPage}, null, changeQuickRedirect, true, "e131e4864309ca94aaf3ce4e2fa9da42", new Class[]{ByMovieCinemaListPage.class}, PageLoader.class);
        }
        return new PageLoaderFactory(withCinemaPage);
    }

    /**
     * Returns the rx.Observable produced for the given list and page index; the integer is boxed for the
     * patch check and declared as Integer.TYPE so the signature still matches the primitive.
     */
    @Override
    public rx.Observable loadPage(PageList cinemaPoiPagePageList, int i) {
        if (PatchProxy.isSupport(new Object[]{cinemaPoiPagePageList, new Integer(i)}, this, changeQuickRedirect, false, "1115ccd831beb596ca4a4e48935cb10c", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{cinemaPoiPagePageList, new Integer(i)}, this, changeQuickRedirect, false, "1115ccd831beb596ca4a4e48935cb10c", new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class);
        }
        // No caching or validation of the index happens here, so bounds and repeat requests are
        // left to loadPage.
        return ByMovieCinemaListPage.refreshCinemaPage(this.withCinemaPage, cinemaPoiPagePageList, i);
    }
}
