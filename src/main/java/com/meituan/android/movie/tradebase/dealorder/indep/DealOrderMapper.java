/*
 * Maps each MovieDealOrder to whatever DealOrderPresenter.orderId returns for it. The mapper holds
 * no state, so getInstance hands out one shared instance built in the static block. call and
 * getInstance both defer to a PatchProxy dispatch when one is supported.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealOrderMapper implements rx.functions.Func1 {


    public static ChangeQuickRedirect patchRedirect;

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "f1d1b4c01476ddb582a6b91b34f0bff2", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "f1d1b4c01476ddb582a6b91b34f0bff2", new Class[0], rx.functions.Func1.class);
        }
        // If the static block took its patched branch, INSTANCE is null and this returns null.
        return INSTANCE;
    }


    public DealOrderMapper() {
    }

    @Override
    public Object call(Object obj) {
        // When a patch is supported its result is returned unchanged; otherwise the argument must
        // be a MovieDealOrder or the cast throws.
        return PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "b8b6b455e5f05bedd3af37c6c041c6a7", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "b8b6b455e5f05bedd3af37c6c041c6a7", new Class[]{Object.class}, Object.class) : DealOrderPresenter.orderId((MovieDealOrder) obj);
    }

    /**
     * Assigned on both branches of the static block, as Java requires of a static final field.
     */
    private static final DealOrderMapper INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "b30163e2d7e2135111a128b419649854", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "b30163e2d7e2135111a128b419649854", new Class[0], Void.TYPE);
            // a patched initializer creates no instance
            INSTANCE = null;
        } else {
            INSTANCE = new DealOrderMapper();
        }
    }

}
