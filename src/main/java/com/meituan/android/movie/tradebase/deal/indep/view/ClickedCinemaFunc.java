/*
 * Provides one shared, stateless Func1 that maps a CinemaItemView to its own observeCancel stream.
 * DealCinemasView.observeCancel flatMaps its subject of item views through it, so cancel events
 * from every item view it has emitted arrive as one stream. The function holds no view, so the
 * single instance built in the static initializer serves every caller.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickedCinemaFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ClickedCinemaFunc INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4ee26b209dbe13afd9ca8eddb9fc7f90", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4ee26b209dbe13afd9ca8eddb9fc7f90", new Class[0], Void.TYPE);
            INSTANCE = null;
        } else {
            INSTANCE = new ClickedCinemaFunc();
        }
    }

    /**
     * Returns the shared instance, or the patched result when PatchProxy reports support.
     */
    public static rx.functions.Func1 a() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b8951da28606457f34f787f4a54a6ca2", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b8951da28606457f34f787f4a54a6ca2", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    /**
     * The item must be a CinemaItemView, or the cast throws ClassCastException.
     */
    @Override
    public Object call(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "bdbad4a0f73dca30182701d2f4f2b27c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "bdbad4a0f73dca30182701d2f4f2b27c", new Class[]{Object.class}, Object.class) : ((CinemaItemView) obj).observeCancel();
    }
}
