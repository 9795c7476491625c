/*
 * Holds no mutable state: the presenter, deal and position are all final and fixed at creation, so
 * one action reports the same deal and position for every emission it receives.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Action that captures a presenter, a deal and its index. It passes each emitted
 * MovieChosenDealItemParam to DealSelectionDialog.trackDealChange.
 */
public final class DealSelectAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDeal deal;
    /**
     * Position handed unchanged to trackDealChange; nothing here checks it against any list size.
     */
    private final int index;
    private final DealSelectionDialog presenter;

    public DealSelectAction(DealSelectionDialog dealSelectionDialog, MovieDeal movieDeal, int i) {
        this.presenter = dealSelectionDialog;
        this.deal = movieDeal;
        this.index = i;
    }

    /**
     * The int is boxed into an Integer only for the patch check; the normal path builds a new
     * action.
     */
    public static Action1 create(DealSelectionDialog dealSelectionDialog, MovieDeal movieDeal, int i) {
        return PatchProxy.isSupport(new Object[]{dealSelectionDialog, movieDeal, new Integer(i)}, null, changeQuickRedirect, true, "045dbd00646fc7cd939b4fe03ff4024f", 4611686018427387904L, new Class[]{DealSelectionDialog.class, MovieDeal.class, Integer.TYPE}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{dealSelectionDialog, movieDeal, new Integer(i)}, null, changeQuickRedirect, true, "045dbd00646fc7cd939b4fe03ff4024f", new Class[]{DealSelectionDialog.class, MovieDeal.class, Integer.TYPE}, Action1.class) : new DealSelectAction(dealSelectionDialog, movieDeal, i);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "eaea4b347e94738febdb71ffd2838e88", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "eaea4b347e94738febdb71ffd2838e88", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieChosenDealItemParam makes the cast throw before
            // trackDealChange runs.
            DealSelectionDialog.trackDealChange(this.presenter, this.deal, this.index, (MovieChosenDealItemParam) obj);
        }
    }
}
