/*
 * Maps each MovieDiscountCardPriceInfo item to the value of
 * DealOrderActivityPresenter.hasDiscountCardUrl. No presenter is involved, so one shared instance
 * serves every caller.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DiscountCardPriceMapper implements rx.functions.Func1 {
    /**
     * Set explicitly to null and declared above the static block, so it already holds null when
     * that block runs its PatchProxy check.
     */
    public static ChangeQuickRedirect redirect = null;
    /**
     * Shared instance that getInstance hands out; it is assigned in the static block only on the
     * unpatched path.
     */
    private static DiscountCardPriceMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, "c690de84fb3329c5f2e1390316eb0647", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, "c690de84fb3329c5f2e1390316eb0647", new Class[0], Void.TYPE);
        } else {
            // The mapper holds no fields, so a single instance can be reused by any number of
            // streams.
            INSTANCE = new DiscountCardPriceMapper();
        }
    }

    public DiscountCardPriceMapper() {
    }

    /**
     * Returns the shared instance rather than creating a new one, unless a patch returns something
     * else.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, redirect, true, "c723ea6af850fd03134712e780a91240", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, redirect, true, "c723ea6af850fd03134712e780a91240", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "c002562022bd3a1fedf84a524382de1b", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "c002562022bd3a1fedf84a524382de1b", new Class[]{Object.class}, Object.class);
        }
        return DealOrderActivityPresenter.hasDiscountCardUrl((MovieDiscountCardPriceInfo) obj);
    }
}
