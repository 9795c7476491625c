/*
 * Adapts DealSelectionDialog.onDealChosen to an RxJava Action1 so it can be handed to an
 * observable: create captures the presenter and the deal, and each emission is forwarded together
 * with them. The cast in call means the observable it is attached to must emit
 * MovieChosenDealItemParam, or a ClassCastException is thrown.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that captures a presenter and a deal. It passes each emitted MovieChosenDealItemParam to
 * DealSelectionDialog.onDealChosen.
 */
public final class DealClickAction implements Action1 {
    /**
     * Hook for the Robust patch library: when a patch is registered for a method,
     * PatchProxy.isSupport returns true and accessDispatch runs the patched code instead of the
     * normal branch; most methods in these files open with this guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDeal deal;
    private final DealSelectionDialog presenter;

    public DealClickAction(DealSelectionDialog dealSelectionDialog, MovieDeal movieDeal) {
        this.presenter = dealSelectionDialog;
        this.deal = movieDeal;
    }

    /**
     * Unless a patch intercepts it, this builds a new action on every call, so no action is shared
     * between presenters or deals.
     */
    public static Action1 create(DealSelectionDialog dealSelectionDialog, MovieDeal movieDeal) {
        return PatchProxy.isSupport(new Object[]{dealSelectionDialog, movieDeal}, null, changeQuickRedirect, true, "e77fbe6f507d9bb7dde5bcf9a1bcbbff", 4611686018427387904L, new Class[]{DealSelectionDialog.class, MovieDeal.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{dealSelectionDialog, movieDeal}, null, changeQuickRedirect, true, "e77fbe6f507d9bb7dde5bcf9a1bcbbff", new Class[]{DealSelectionDialog.class, MovieDeal.class}, Action1.class) : new DealClickAction(dealSelectionDialog, movieDeal);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e28456733b4ca391abe891d0f5280575", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e28456733b4ca391abe891d0f5280575", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Captured fields go first and the emitted value last, in the order onDealChosen takes
            // them.
            DealSelectionDialog.onDealChosen(this.presenter, this.deal, (MovieChosenDealItemParam) obj);
        }
    }
}
