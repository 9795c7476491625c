/*
 * Adapts an RxJava Action1 so that a Throwable delivered to it is passed, with the held
 * MovieDealPresenter, to onRefreshDealsError; refreshDeals uses it as the error handler of its
 * SafeActionSubscriber.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class DealErrorAction implements Action1 {
    /**
     * Static hook that PatchProxy checks before each method here; when a patch is dispatched, the
     * normal body does not run.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final MovieDealPresenter presenter;

    public DealErrorAction(MovieDealPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MovieDealPresenter presenter) {
        // Without a patch this returns a new action per call, bound to the given presenter.
        return PatchProxy.isSupport(new Object[]{presenter}, null, quickRedirect, true, "685d85331ff64bfb92fa89ae18f44401", 4611686018427387904L, new Class[]{MovieDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, quickRedirect, true, "685d85331ff64bfb92fa89ae18f44401", new Class[]{MovieDealPresenter.class}, Action1.class) : new DealErrorAction(presenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "2292c3c123bfa2e88889cd420d4317ae", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "2292c3c123bfa2e88889cd420d4317ae", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A value that is not a Throwable fails this cast with ClassCastException; null passes
        // through unchanged.
        MovieDealPresenter.onRefreshDealsError(this.presenter, (Throwable) obj);
    }
}
