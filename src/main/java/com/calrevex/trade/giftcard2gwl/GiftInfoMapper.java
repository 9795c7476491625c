/*
 * Unwraps a GiftInfoResult into its data for RxJava map steps: call casts the input and returns
 * getData(). The mapper holds no state, so getInstance returns one shared instance, created in the
 * static initializer.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.GiftInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class GiftInfoMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class loads, unless a redirect handles the static initializer, in
     * which case it stays unassigned.
     */
    private static GiftInfoMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4872eb193d2d686a8084c817594ea46b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4872eb193d2d686a8084c817594ea46b", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new GiftInfoMapper();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "86191bb7c67928cf490fca086d2127fe", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "86191bb7c67928cf490fca086d2127fe", new Class[0], Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Input that is not a GiftInfoResult fails with ClassCastException, and null input throws
        // NullPointerException on getData.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "a872c416ca655d34093356a34491ce02", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "a872c416ca655d34093356a34491ce02", new Class[]{Object.class}, Object.class) : ((GiftInfoResult) obj).getData();
    }
}
