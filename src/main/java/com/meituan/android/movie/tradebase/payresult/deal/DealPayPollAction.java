/*
 * Adapts DealPayResultPresenter.startPolling to an RxJava Action1. loadDealStatus emits the
 * presenter's dealId once; this action receives it and starts the delayed, repeated status polling
 * for that presenter.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealPayPollAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    private final DealPayResultPresenter presenter;

    public DealPayPollAction(DealPayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DealPayResultPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "0451254f9aab48b57efe221b8645e6e3", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "0451254f9aab48b57efe221b8645e6e3", new Class[]{DealPayResultPresenter.class}, Action1.class);
        } else {
            return new DealPayPollAction(presenter);
        }
    }

    @Override
    public void call(Object dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, patchRedirect, false, "23e139467ebeac7f082571ca815dc946", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealId}, this, patchRedirect, false, "23e139467ebeac7f082571ca815dc946", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The element must be a Long or the cast throws. The boxed value is passed on unchanged
        // and becomes the id captured by DealPayQueryFunc for every polling round.
        DealPayResultPresenter.startPolling(presenter, (Long) dealId);
    }
}
