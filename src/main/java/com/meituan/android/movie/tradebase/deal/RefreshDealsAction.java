/*
 * Receives each DealLoadRequest from the view's observeResult stream, as wired in bindLoadDeals,
 * and passes it with the held MovieDealPresenter to refreshDeals, whose fetch passes true to
 * getDealsForOrder and reports through DealListAction and DealErrorAction.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class RefreshDealsAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final MovieDealPresenter presenter;

    public RefreshDealsAction(MovieDealPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MovieDealPresenter presenter) {
        // Without a patch, each call builds a new action around the given presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true, "b45837468a7930d69e14b3fd210f2255", 4611686018427387904L, new Class[]{MovieDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect, true, "b45837468a7930d69e14b3fd210f2255", new Class[]{MovieDealPresenter.class}, Action1.class) : new RefreshDealsAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "c77b85b5630ec39a7806b948f09a5413", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "c77b85b5630ec39a7806b948f09a5413", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-DealLoadRequest value fails this cast; a null one passes, but refreshDeals then
        // throws when it reads dealId.
        MovieDealPresenter.refreshDeals(this.presenter, (MovieDealPresenter.DealLoadRequest) obj);
    }
}
