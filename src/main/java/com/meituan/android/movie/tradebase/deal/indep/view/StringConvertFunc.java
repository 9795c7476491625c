/*
 * A shared, stateless Rx Func1 that casts its input to String and returns
 * DealOrderCouponsView.hasText for it. The single instance is built in the static initializer and
 * handed out by getInstance. Because Func1 is used as a raw type, both input and output are Object
 * at compile time, and callers must cast. As elsewhere, PatchProxy can reroute the calls.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringConvertFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only when the static initializer runs its own body. If PatchProxy takes over that
     * block, this stays null unless getInstance is also rerouted.
     */
    private static StringConvertFunc instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "fea43042c6204ea9d1544815c030196e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "fea43042c6204ea9d1544815c030196e", new Class[0], Void.TYPE);
        } else {
            instance = new StringConvertFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "11c7b184bb2c65ff41b4ca8d7d403e02", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "11c7b184bb2c65ff41b4ca8d7d403e02", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, patchRedirect, false, "5f41ce3ade1468a4cebb8ed3bce6b385", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, patchRedirect, false, "5f41ce3ade1468a4cebb8ed3bce6b385", new Class[]{Object.class}, Object.class);
        }
        // An input that is not a String throws ClassCastException here, while a null input passes
        // the cast and reaches hasText as null.
        return DealOrderCouponsView.hasText((String) o);
    }
}
