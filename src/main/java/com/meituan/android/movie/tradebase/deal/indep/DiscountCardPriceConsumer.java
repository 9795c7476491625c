/*
 * Consumes MovieDiscountCardPriceInfo items from an RxJava 1 stream and passes each, with the
 * presenter set at construction, to DealOrderActivityPresenter.openDiscountCard.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscountCardPriceConsumer implements rx.functions.Action1 {
    /**
     * Patch hook shared by every instance; checked before each method body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Fixed by the constructor; each call sends this presenter as the first argument of the static
     * target.
     */
    private final DealOrderActivityPresenter owner;

    public DiscountCardPriceConsumer(DealOrderActivityPresenter dealOrderActivityPresenter) {
        this.owner = dealOrderActivityPresenter;
    }

    public static rx.functions.Action1 create(DealOrderActivityPresenter dealOrderActivityPresenter) {
        // Creates a separate consumer for each presenter passed in.
        return PatchProxy.isSupport(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "0b4cb39abac87ddfc0f45d46efd8ed13", 4611686018427387904L, new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealOrderActivityPresenter}, null, redirect, true, "0b4cb39abac87ddfc0f45d46efd8ed13", new Class[]{DealOrderActivityPresenter.class}, rx.functions.Action1.class) : new DiscountCardPriceConsumer(dealOrderActivityPresenter);
    }

    @Override
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "af62c1f8b92e119ae9bda3bf07cd34e0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "af62c1f8b92e119ae9bda3bf07cd34e0", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        DealOrderActivityPresenter.openDiscountCard(this.owner, (MovieDiscountCardPriceInfo) obj);
    }
}
