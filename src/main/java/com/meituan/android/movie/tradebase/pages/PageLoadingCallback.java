/*
 * Turns a click on the loading layout's error view into a call to PageListController.resetLoading.
 * The call passes the controller and layout captured at construction, plus the layout that raised
 * the click. The static create factory builds the listener. Both create and onClick first ask
 * PatchProxy whether changeQuickRedirect supplies a replacement for that method, and if it does
 * they run the replacement through accessDispatch instead of the normal body.
 */
package com.meituan.android.movie.tradebase.pages;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageLoadingCallback implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    /**
     * Static hook read by every PatchProxy check in this class; nothing in this class assigns it,
     * so it starts as null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieLoadingLayoutBase loadingLayout;
    private final PageListController page;

    @Override
    public void onClick(MovieLoadingLayoutBase base) {
        if (PatchProxy.isSupport(new Object[]{base}, this, changeQuickRedirect, false, "bba28b01ea5e53e59ea5a326f2a17c7a", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{base}, this, changeQuickRedirect, false, "bba28b01ea5e53e59ea5a326f2a17c7a", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // Both the captured loadingLayout and the clicked base are passed on, so resetLoading
            // sees the layout this listener was built for as well as the one that raised the
            // click.
            PageListController.resetLoading(page, loadingLayout, base);
        }
    }

    public PageLoadingCallback(PageListController page, MovieLoadingLayoutBase loadingLayout) {
        this.page = page;
        this.loadingLayout = loadingLayout;
    }

    public static MovieLoadingLayoutBase.OnErrorLayoutClickListener create(PageListController page, MovieLoadingLayoutBase loadingLayout) {
        if (!PatchProxy.isSupport(new Object[]{page, loadingLayout}, null, changeQuickRedirect, true, "2a2975b077eaa494edbe09c43fc15c0c", 4611686018427387904L, new Class[]{PageListController.class, MovieLoadingLayoutBase.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class)) {
            return new PageLoadingCallback(page, loadingLayout);
        }
        return (MovieLoadingLayoutBase.OnErrorLayoutClickListener) PatchProxy.accessDispatch(new Object[]{page, loadingLayout}, null, changeQuickRedirect, true, "2a2975b077eaa494edbe09c43fc15c0c", new Class[]{PageListController.class, MovieLoadingLayoutBase.class}, MovieLoadingLayoutBase.OnErrorLayoutClickListener.class);
    }
}
