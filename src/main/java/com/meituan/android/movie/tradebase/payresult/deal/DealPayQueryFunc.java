/*
 * Builds, for each element in startPolling's chain, the Observable that fetches the deal's pay
 * status. Because switchMap subscribes to it, a newer element drops an older request still in
 * flight. The deal id is captured at creation, and the emitted element is only cast and passed
 * along.
 */
package com.meituan.android.movie.tradebase.payresult.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealPayQueryFunc implements Func1 {
    public static ChangeQuickRedirect patchRedirect;

    private final DealPayResultPresenter presenter;
    /**
     * Captured id used for every request this function builds, whatever element it is called with.
     */
    private final Long dealId;

    public DealPayQueryFunc(DealPayResultPresenter presenter, Long dealId) {
        this.presenter = presenter;
        this.dealId = dealId;
    }

    public static Func1 create(DealPayResultPresenter dealPayResultPresenter, Long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "d05c46a438fd01b2e686ae2c81456897", 4611686018427387904L, new Class[]{DealPayResultPresenter.class, Long.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{dealPayResultPresenter, dealId}, null, patchRedirect, true, "d05c46a438fd01b2e686ae2c81456897", new Class[]{DealPayResultPresenter.class, Long.class}, Func1.class);
        }
        return new DealPayQueryFunc(dealPayResultPresenter, dealId);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "0eb6c809d59ebd5d670f806ae6b731f0", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "0eb6c809d59ebd5d670f806ae6b731f0", new Class[]{Object.class}, Object.class);
        }
        // The element o must be a Long or the cast throws. queryDealPayStatus ignores it and
        // requests the status for the captured dealId.
        return DealPayResultPresenter.queryDealPayStatus(presenter, dealId, (Long) o);
    }
}
