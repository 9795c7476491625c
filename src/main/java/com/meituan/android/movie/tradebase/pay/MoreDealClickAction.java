/*
 * Wraps a PayPresenter as an Action1 that hands each PayInfo to PayPresenter.trackMoreDealClick
 * for its side effect and returns nothing. Both the factory and call yield to a matching Robust
 * patch first.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreDealClickAction implements rx.functions.Action1 {

    /**
     * Static and shared across instances. It holds the patch that can replace create or call.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is passed to the static trackMoreDealClick without a cast, so any PayPresenter
     * implementation is accepted.
     */
    private final PayPresenter presenter;

    public MoreDealClickAction(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    public static rx.functions.Action1 create(PayPresenter payPresenter) {
        // When a patch claims this factory, the patch supplies the Action1 instead of a new
        // instance.
        return PatchProxy.isSupport(new Object[]{payPresenter}, null, patchRedirect, true, "17292d2ab0da9b2e8118c1a10d374504", 4611686018427387904L, new Class[]{PayPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{payPresenter}, null, patchRedirect, true, "17292d2ab0da9b2e8118c1a10d374504", new Class[]{PayPresenter.class}, rx.functions.Action1.class) : new MoreDealClickAction(payPresenter);
    }

    @Override
    public final void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, "3151b1e0d4e457ccb94894c98205f31b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // If a patch claims call, the patch does all the work, and trackMoreDealClick is
            // skipped.
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, "3151b1e0d4e457ccb94894c98205f31b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null value passes the PayInfo cast, while any other type throws
            // ClassCastException.
            PayPresenter.trackMoreDealClick(this.presenter, (PayInfo) value);
        }
    }
}
