/*
 * Receives each DealLoadRequest emitted by the view's payComplete stream, as wired in
 * bindRefreshDeals, and passes it with the held MovieDealPresenter to loadDeals, which starts a
 * deal fetch with false as the service flag.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class LoadDealsAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final MovieDealPresenter presenter;

    public LoadDealsAction(MovieDealPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MovieDealPresenter presenter) {
        // Without a patch, returns a fresh action tied to the given presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true, "c87c14bd5171febbcb7fc441500e33da", 4611686018427387904L, new Class[]{MovieDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect, true, "c87c14bd5171febbcb7fc441500e33da", new Class[]{MovieDealPresenter.class}, Action1.class) : new LoadDealsAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "f2609e8751891ae8677f4301a931d32c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "f2609e8751891ae8677f4301a931d32c", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any value that is not a DealLoadRequest fails this cast; a null request passes it, but
        // loadDeals then reads dealId from it and throws.
        MovieDealPresenter.loadDeals(this.presenter, (MovieDealPresenter.DealLoadRequest) obj);
    }
}
