/*
 * Handles pre-order results for DealOrderActivityPresenter. Each value is cast to
 * MovieDealPreOrder and passed, along with the owner captured at construction, to
 * DealOrderActivityPresenter.showBigImage.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreOrderHandler implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The presenter whose static showBigImage helper receives every pre-order. It is set once and
     * never changed.
     */
    private final DealOrderActivityPresenter owner;

    public PreOrderHandler(final DealOrderActivityPresenter owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(final DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Returns a fresh handler bound to the given presenter unless PatchProxy supplies one
        // through accessDispatch.
        return (rx.functions.Action1) (PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, patchRedirect, true, "e49e3085e9456e338cabfd6a6041df33", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, patchRedirect, true, "e49e3085e9456e338cabfd6a6041df33", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new PreOrderHandler(dealOrderActivityPresenter));
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails the cast with ClassCastException, while null passes the
        // cast and reaches showBigImage.
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "0a79268472f6cb6f65589a00c9b16efa", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "0a79268472f6cb6f65589a00c9b16efa", new Class[]{Object.class}, Void.TYPE);
        } else {
            DealOrderActivityPresenter.showBigImage(this.owner, (MovieDealPreOrder) o);
        }
    }
}
