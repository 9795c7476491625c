/*
 * Exposes DealSelectionDialog.isSelected as a shared, stateless RxJava Func1, so an observable of
 * MovieChosenDealItemParam can be mapped or filtered through it without allocating a new function
 * each time.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class DealItemParamMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DealItemParamMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "15457abf532f0bba3b7c9e7301bf9c5e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "15457abf532f0bba3b7c9e7301bf9c5e", new Class[0], Void.TYPE);
        } else {
            // Built once when the class initialises; getInstance hands this same object to every
            // caller.
            INSTANCE = new DealItemParamMapper();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4bc6e281767c48bffe60db1ace4729e3", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4bc6e281767c48bffe60db1ace4729e3", new Class[0], Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Returns whatever isSelected yields for the cast item; an input that is not a
        // MovieChosenDealItemParam throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "bb9c9db7e4327248f1a0034b9ca098fb", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "bb9c9db7e4327248f1a0034b9ca098fb", new Class[]{Object.class}, Object.class) : DealSelectionDialog.isSelected((MovieChosenDealItemParam) obj);
    }
}
