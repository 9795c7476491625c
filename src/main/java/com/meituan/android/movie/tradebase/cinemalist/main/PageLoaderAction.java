package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Loads later pages by delegating to CinemaListPagePresenter.loadCinemasMore with the same page list
 * and index.
 */
public final class PageLoaderAction implements PageLoader {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CinemaListPagePresenter owner;

    public PageLoaderAction(CinemaListPagePresenter owner) {
        this.owner = owner;
    }

    public static PageLoader create(CinemaListPagePresenter owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, changeQuickRedirect, true, "fd90cff7e926285c1211fbe61eededbb", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, PageLoader.class)) {
            return (PageLoader) PatchProxy.accessDispatch(new Object[]{owner}, null, changeQuickRedirect, true, "fd90cff7e926285c1211fbe61eededbb", new Class[]{CinemaListPagePresenter.class}, PageLoader.class);
        }
        return new PageLoaderAction(owner);
    }

    @Override // com.meituan.android.movie.tradebase.pages.PageLoader
    public rx.Observable loadPage(PageList pageList, int i) {
        if (PatchProxy.isSupport(new Object[]{pageList, new Integer(i)}, this, changeQuickRedirect, false, "c34c95357ee73d02647e0c054acef554", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{pageList, new Integer(i)}, this, changeQuickRedirect, false, "c34c95357ee73d02647e0c054acef554", new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class);
        } else {
            // Only the presenter given at construction is used, so one loader belongs to one
            // CinemaListPagePresenter.
            return CinemaListPagePresenter.loadPage(this.owner, pageList, i);
        }
    }
}
