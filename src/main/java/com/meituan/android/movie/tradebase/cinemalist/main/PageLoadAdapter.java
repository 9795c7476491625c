/*
 * Implements PageLoader by handing each loadPage request to CinemaListPagePresenter.reloadPage for
 * the captured presenter. The PageList and the int argument pass through unchanged, and the
 * presenter's Observable is returned as is. create builds the adapter. Both create and loadPage
 * return a patched result through PatchProxy when isSupport is true.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/** Page loader that hands every page request to the presenter. */
public final class PageLoadAdapter implements PageLoader {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaListPagePresenter controller;

    public static PageLoader create(CinemaListPagePresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9c1a2b4a4d8266ca48fbb6d224fd0cc6", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, PageLoader.class)) {
            return (PageLoader) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9c1a2b4a4d8266ca48fbb6d224fd0cc6", new Class[]{CinemaListPagePresenter.class}, PageLoader.class);
        }
        return new PageLoadAdapter(presenter);
    }

    public PageLoadAdapter(CinemaListPagePresenter presenter) {
        this.controller = presenter;
    }

    @Override
    public Observable loadPage(PageList pageList, int i) {
        // The int is boxed as an Integer for the patch argument array, but the declared type stays
        // Integer.TYPE, so the patch sees the primitive signature.
        if (PatchProxy.isSupport(new Object[]{pageList, new Integer(i)}, this, patchRedirect, false, "c5524f423576661d631f732afedacf1b", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageList, new Integer(i)}, this, patchRedirect, false, "c5524f423576661d631f732afedacf1b", new Class[]{PageList.class, Integer.TYPE}, Observable.class);
        }
        // The Observable is returned exactly as the presenter builds it; this adapter adds no
        // caching, mapping or error handling of its own.
        return CinemaListPagePresenter.reloadPage(this.controller, pageList, i);
    }
}
