/*
 * Func1 that turns each String item into the result of GiftCardFunc.createPointCardPayInfo, called
 * with the GiftCardFunc captured by create. call(Object) casts the item to String, so any other
 * item type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringMapperWithArgs implements rx.functions.Func1{




    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardFunc giftCardFunc;

    public StringMapperWithArgs(GiftCardFunc giftCardFunc) {
        this.giftCardFunc = giftCardFunc;
    }

    /**
     * Builds a new mapper on each call, bound to the given GiftCardFunc.
     */
    public static rx.functions.Func1 create(GiftCardFunc giftCardFunc) {
        return PatchProxy.isSupport(new Object[]{giftCardFunc}, null, changeQuickRedirect, true, "ff0963eb45c4ebe8e2328d6b634a1c1b", 4611686018427387904L, new Class[]{GiftCardFunc.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{giftCardFunc}, null, changeQuickRedirect, true, "ff0963eb45c4ebe8e2328d6b634a1c1b", new Class[]{GiftCardFunc.class}, rx.functions.Func1.class) : new StringMapperWithArgs(giftCardFunc);
    }

    /**
     * Typed helper, reached only through call(Object).
     */
    private Object call(String arg) {
        return GiftCardFunc.createPointCardPayInfo(giftCardFunc, arg);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ccd85dd6cd8b4db0beaf62fa417062c2", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ccd85dd6cd8b4db0beaf62fa417062c2", new Class[]{Object.class}, Object.class);
        }
        return call((String) obj);
    }

}
