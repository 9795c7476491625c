/*
 * Maps a PayView to the Observable returned by its observeIntent method, using one shared instance
 * because the function keeps no state.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.indep.view.PayView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ViewItemExtractor implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the static initializer; when the redirect handles that initializer, the field
     * stays null and getInstance returns null on its normal path.
     */
    private static ViewItemExtractor instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true,
                "dc82976b3221e049547c1c81c68f51fb",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true,
                    "dc82976b3221e049547c1c81c68f51fb", new Class[0], Void.TYPE);
        } else {
            instance = new ViewItemExtractor();
        }
    }

    /**
     * Hands out the single shared instance rather than allocating, unless the redirect returns its
     * own function.
     */
    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true,
                "95d7705ed1a82d4cc825633ea9186bb9",
                4611686018427387904L, new Class[0], Func1.class)
                ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true,
                "95d7705ed1a82d4cc825633ea9186bb9", new Class[0], Func1.class) : instance;
    }

    /**
     * Casts its input to PayView, so any other input throws ClassCastException. The result is a
     * stream rather than a plain value, so each view yields an Observable of its intents.
     */
    @Override
    public Object call(final Object view) {
        return PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false,
                "d8aaf642ccfcc6124f294ce73fe8b586",
                4611686018427387904L, new Class[]{Object.class}, Object.class)
                ? (Object) PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect,
                false, "d8aaf642ccfcc6124f294ce73fe8b586",
                new Class[]{Object.class}, Object.class) : ((PayView) view).observeIntent();
    }
}
