/*
 * Adapts a row selection into an RxJava Action1. Each instance holds a RecommendDealsView and a
 * row index. When call receives the chosen item, it casts the item to MovieDeal and passes all
 * three to the view's static emitDealSelect. create builds the same action as the constructor.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealChosenAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RecommendDealsView chooser;
    private final int index;

    public static Action1 create(RecommendDealsView chooser, int index) {
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and no new instance is built below.
        if (PatchProxy.isSupport(new Object[]{chooser, new Integer(index)}, null, changeQuickRedirect, true, "d2a20484fc6002166e2e5c16e4d7dc91", 4611686018427387904L, new Class[]{RecommendDealsView.class, Integer.TYPE}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{chooser, new Integer(index)}, null, changeQuickRedirect, true, "d2a20484fc6002166e2e5c16e4d7dc91", new Class[]{RecommendDealsView.class, Integer.TYPE}, Action1.class);
        }
        return new DealChosenAction(chooser, index);
    }

    public DealChosenAction(RecommendDealsView chooser, int index) {
        this.chooser = chooser;
        this.index = index;
    }

    @Override
    public void call(Object dealItem) {
        if (PatchProxy.isSupport(new Object[]{dealItem}, this, changeQuickRedirect, false, "60bc9d5939697caf8c42ef3abca6d4a8", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealItem}, this, changeQuickRedirect, false, "60bc9d5939697caf8c42ef3abca6d4a8", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The item must be a MovieDeal, or the cast throws ClassCastException before anything
        // reaches emitDealSelect.
        RecommendDealsView.emitDealSelect(this.chooser, this.index, (MovieDeal) dealItem);
    }
}
