/*
 * Shared Func1 that maps each Long item to the result of
 * MoviePayActivity.CountDownHelper.isTimeLeft. The static initializer builds the single instance,
 * and getInstance hands it out unless PatchProxy reports a redirect and supplies another result.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LongToStringMapper implements rx.functions.Func1 {




    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no per-use state, so one object serves every stream.
     */
    private static LongToStringMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "9292f898c05842e5cfbd4a39c0796abd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "9292f898c05842e5cfbd4a39c0796abd", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new LongToStringMapper();
        }
    }


    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5620f6faab719ce7d774c986fd677776", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5620f6faab719ce7d774c986fd677776", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    /**
     * Typed helper, reached only through call(Object).
     */
    private Object call(Long l){
        return MoviePayActivity.CountDownHelper.isTimeLeft(l);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e2d5b7c8e7d2d371071c3696fd21e5a7", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e2d5b7c8e7d2d371071c3696fd21e5a7", new Class[]{Object.class}, Object.class);
        }
        return call((Long) obj);
    }
}
