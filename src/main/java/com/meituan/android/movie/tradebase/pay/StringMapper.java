/*
 * Func1 that turns each String item into the result of GiftCardFunc.createGiftCardPayInfo, called
 * with the GiftCardFunc captured by create. call(Object) casts the item to String, so any other
 * item type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StringMapper implements rx.functions.Func1 {




    public static ChangeQuickRedirect changeQuickRedirect;
    private final GiftCardFunc giftCardFunc;

    public StringMapper(GiftCardFunc giftCardFunc){
        this.giftCardFunc = giftCardFunc;
    }


    /**
     * Builds a new mapper on each call, bound to the given GiftCardFunc.
     */
    public static rx.functions.Func1 create(GiftCardFunc giftCardFunc) {
        return PatchProxy.isSupport(new Object[]{giftCardFunc}, null, changeQuickRedirect, true, "b9ea0ba4326de3850b94cde95479f7bd", 4611686018427387904L, new Class[]{GiftCardFunc.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{giftCardFunc}, null, changeQuickRedirect, true, "b9ea0ba4326de3850b94cde95479f7bd", new Class[]{GiftCardFunc.class}, rx.functions.Func1.class) : new StringMapper(giftCardFunc);
    }

    /**
     * Typed helper, reached only through call(Object).
     */
    private Object call(String str){
        return GiftCardFunc.createGiftCardPayInfo(this.giftCardFunc, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "878f9e81ac3815445695364ddddffa2f", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "878f9e81ac3815445695364ddddffa2f", new Class[]{Object.class}, Object.class);
        }
        return call((String) obj);
    }
}
