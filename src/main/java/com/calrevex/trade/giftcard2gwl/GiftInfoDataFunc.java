/*
 * Stateless Func1 that unwraps a GiftInfoListResult into the value of its getData. It holds no
 * presenter or other state, so one instance created in the static initializer is shared by every
 * caller through getInstance. The static initializer, getInstance and call each check PatchProxy
 * against changeQuickRedirect first and use their own body only when no replacement is registered.
 */
package com.calrevex.trade.giftcard2gwl;

import com.meituan.android.movie.tradebase.pay.model.GiftInfoListResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftInfoDataFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance; it is safe to reuse because call reads nothing but its argument.
     */
    private static GiftInfoDataFunc INSTANCE;

    static {
        // Assignment of the shared instance happens only on the non-redirected branch of this
        // check.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ea57f69def60d04c7c6161d544188317", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ea57f69def60d04c7c6161d544188317", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new GiftInfoDataFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // Hands back the shared instance rather than allocating one, unless a redirect returns
        // something else.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "079013934101276f358cb27324e4258f", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "079013934101276f358cb27324e4258f", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object giftInfoListResult) {
        // The input must be a GiftInfoListResult, or the cast throws, and a null input throws
        // NullPointerException when getData is called.
        return PatchProxy.isSupport(new Object[]{giftInfoListResult}, this, changeQuickRedirect, false, "32eedfb3e35897f4d7906bc728970758", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{giftInfoListResult}, this, changeQuickRedirect, false, "32eedfb3e35897f4d7906bc728970758", new Class[]{Object.class}, Object.class) : ((GiftInfoListResult) giftInfoListResult).getData();
    }
}
