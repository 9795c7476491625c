/*
 * Provides one shared, stateless Func1 that maps a CinemaItemView to its own observePayment
 * stream. DealCinemasView.observePayment flatMaps its subject of item views through it, so payment
 * events from every item view it has emitted are merged into one stream. The function holds no
 * view, so the single instance built in the static initializer serves every caller.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectedCinemaFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SelectedCinemaFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "365462d78f7c1e39f98d2ff35252c875", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "365462d78f7c1e39f98d2ff35252c875", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new SelectedCinemaFunc();
        }
    }

    /**
     * Returns the shared instance, or the patched result when PatchProxy reports support.
     */
    public static rx.functions.Func1 a() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "cb916e73a91fc343a0e92ea20487fa1a", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "cb916e73a91fc343a0e92ea20487fa1a", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    /**
     * The item must be a CinemaItemView, or the cast throws ClassCastException.
     */
    @Override
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ae0e167e1e0f77c87e42fb73fe1c3e6b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ae0e167e1e0f77c87e42fb73fe1c3e6b", new Class[]{Object.class}, Object.class) : ((CinemaItemView) obj).observePayment();
    }
}
