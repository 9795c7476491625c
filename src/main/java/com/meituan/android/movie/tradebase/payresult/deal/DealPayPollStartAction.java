/*
 * Adapts DealPayResultPresenter.queryPayInfo to an RxJava Action1, which loadPayInfo subscribes to
 * the view's payComplete stream. Each id that stream emits triggers one status query built by
 * DealIdMapper, and the result goes to PayStatusConsumer or ErrorConsumer.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealPayPollStartAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;

    private final DealPayResultPresenter presenter;

    public DealPayPollStartAction(DealPayResultPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DealPayResultPresenter presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, patchRedirect, true, "9f14c6fc864eb198af4950a3a702f9d1", 4611686018427387904L, new Class[]{DealPayResultPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, patchRedirect, true, "9f14c6fc864eb198af4950a3a702f9d1", new Class[]{DealPayResultPresenter.class}, Action1.class);
        } else {
            return new DealPayPollStartAction(presenter);
        }
    }

    @Override
    public void call(Object dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, patchRedirect, false, "ac39f0114d7e59ab2937832f6eb0eae5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealId}, this, patchRedirect, false, "ac39f0114d7e59ab2937832f6eb0eae5", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast requires payComplete to emit Long ids. The id used here comes from the view's
        // event, not from the presenter's stored dealId.
        DealPayResultPresenter.queryPayInfo(presenter, (Long) dealId);
    }
}
