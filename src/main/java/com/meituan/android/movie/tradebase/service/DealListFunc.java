/*
 * A stateless RxJava Func1 singleton: class initialization creates the shared instance,
 * getInstance hands it out, and call does the cast and delegation. Every method checks PatchProxy
 * first and returns accessDispatch's result whenever a redirect is reported.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

/**
 * Maps a MovieDealList through MovieDealService.
 */
public final class DealListFunc implements Func1 {

    /**
     * Redirect hook consulted by every PatchProxy check in this class; the local body runs only
     * when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DealListFunc INSTANCE;

    static {
        // INSTANCE is assigned only in the else branch, so a redirected initializer skips this
        // assignment and getInstance returns whatever the field then holds.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "53d22e7e4ab8b5ee30e54fcb45ee42f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "53d22e7e4ab8b5ee30e54fcb45ee42f9", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DealListFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "62fce7bcebb085287fc437401f17ba6d", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "62fce7bcebb085287fc437401f17ba6d", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object movieDealResponseAdapter) {
        // The argument must be a MovieDealList or null; any other type fails the cast with
        // ClassCastException.
        return PatchProxy.isSupport(new Object[]{movieDealResponseAdapter}, this, changeQuickRedirect, false, "91db805f7175f86c4e016e572b0ecafa", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{movieDealResponseAdapter}, this, changeQuickRedirect, false, "91db805f7175f86c4e016e572b0ecafa", new Class[]{Object.class}, Object.class) : MovieDealService.extractDeals((MovieDealList) movieDealResponseAdapter);
    }
}
