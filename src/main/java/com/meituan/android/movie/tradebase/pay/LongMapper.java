/*
 * Maps each Long in an Rx stream to MoviePayActivity.CountDownHelper.subtractTime, with the long
 * given to create as the first argument and the stream item as the second. The raw Func1 entry
 * point casts its input to Long, so any other item type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongMapper implements rx.functions.Func1{




    public static ChangeQuickRedirect changeQuickRedirect;
    private final long value;

    public LongMapper(long value){
        this.value = value;
    }


    public static rx.functions.Func1 create(long value) {
        return PatchProxy.isSupport(new Object[]{new Long(value)}, null, changeQuickRedirect, true, "25f5aa2ac0b324e409d4f9bb38e53a85", 4611686018427387904L, new Class[]{Long.TYPE}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{new Long(value)}, null, changeQuickRedirect, true, "25f5aa2ac0b324e409d4f9bb38e53a85", new Class[]{Long.TYPE}, rx.functions.Func1.class) : new LongMapper(value);
    }

    /**
     * Typed helper, reached only through call(Object).
     */
    private Object call(Long l){
        return MoviePayActivity.CountDownHelper.subtractTime(this.value, l);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8c8f92370e7448c3a4a8ac042530a009", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8c8f92370e7448c3a4a8ac042530a009", new Class[]{Object.class}, Object.class);
        }
        return call((Long) obj);
    }
}
