/*
 * Func1 that maps a MovieDealPreOrder to MovieDealOrderTopItem.isOrderPresent(preOrder). It is
 * handed out as one shared instance built in the static initializer. It holds no fields of its
 * own, so one object serves every caller.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PreOrderTopItemMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the static block below, when no PatchProxy redirect takes over that
     * initializer.
     */
    private static PreOrderTopItemMapper instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e315f34e81eeda294b92cfb52e430774",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                    "e315f34e81eeda294b92cfb52e430774", new Class[0], Void.TYPE);
        } else {
            instance = new PreOrderTopItemMapper();
        }
    }

    /**
     * Returns the shared mapper rather than a new one. A PatchProxy redirect, when active,
     * supplies the Func1.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                "a83468d404a1a6cf3b4baefeeee92a39", 4611686018427387904L, new Class[0], rx.functions.Func1.class)
                ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
                "a83468d404a1a6cf3b4baefeeee92a39", new Class[0], rx.functions.Func1.class) : instance;
    }

    @Override
    public Object call(Object obj) {
        // The input must be a MovieDealPreOrder; any other type throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "c85d1d6909729d7979aa2c32384c7dc7", 4611686018427387904L, new Class[]{Object.class}, Object.class)
                ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                "c85d1d6909729d7979aa2c32384c7dc7", new Class[]{Object.class}, Object.class) : MovieDealOrderTopItem
                .isOrderPresent((MovieDealPreOrder) obj);
    }
}
