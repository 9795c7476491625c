/*
 * Maps a DealCinemasView to the Observable returned by its viewMoreClicks method, using one shared
 * instance because the function keeps no state.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.indep.view.DealCinemasView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ViewResultExtractor implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the static initializer; when the redirect handles that initializer, the field
     * stays null and getInstance returns null on its normal path.
     */
    private static ViewResultExtractor instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true,
                "8cc8b6b6d2799c5072bfebd1521369bf",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true,
                    "8cc8b6b6d2799c5072bfebd1521369bf", new Class[0], Void.TYPE);
        } else {
            instance = new ViewResultExtractor();
        }
    }

    /**
     * Hands out the single shared instance rather than allocating, unless the redirect returns its
     * own function.
     */
    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true,
                "8dc1d4ba228468c7f360d771afb873eb",
                4611686018427387904L, new Class[0], Func1.class)
                ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true,
                "8dc1d4ba228468c7f360d771afb873eb", new Class[0], Func1.class) : instance;
    }

    /**
     * Casts its input to DealCinemasView, so any other input throws ClassCastException. The result
     * is a stream rather than a plain value, so each view yields an Observable of its more-clicks
     * events.
     */
    @Override
    public Object call(final Object view) {
        return PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false,
                "fa13bbfd0fd7381d33f8549c443ed741",
                4611686018427387904L, new Class[]{Object.class}, Object.class)
                ? (Object) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect,
                false, "fa13bbfd0fd7381d33f8549c443ed741",
                new Class[]{Object.class}, Object.class) : ((DealCinemasView) view).viewMoreClicks();
    }
}
