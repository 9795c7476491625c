/*
 * Func1 that pairs a fixed MovieDealOrderTopItem with each value it receives and returns
 * MovieDealOrderTopItem.getPreOrder(topItem, value). The input is cast to Void, and Void has no
 * instances, so only null values get through. A PatchProxy redirect may supply both the mapper and
 * its results.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderTopItemMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealOrderTopItem topItem;

    public OrderTopItemMapper(MovieDealOrderTopItem topItem) {
        this.topItem = topItem;
    }

    /**
     * Factory taking the top item the mapper keeps. An active PatchProxy redirect returns its own
     * Func1.
     */
    public static rx.functions.Func1 create(MovieDealOrderTopItem topItem) {
        return PatchProxy.isSupport(new Object[]{topItem}, null, changeQuickRedirect, true,
                "8d0df718e0248f47648438689cc55f3e", 4611686018427387904L, new Class[]{MovieDealOrderTopItem.class},
                rx.functions.Func1.class)
                ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{topItem}, null, changeQuickRedirect, true,
                "8d0df718e0248f47648438689cc55f3e", new Class[]{MovieDealOrderTopItem.class}, rx.functions.Func1.class)
                : new OrderTopItemMapper(topItem);
    }

    @Override
    public Object call(Object obj) {
        // A non-null input throws ClassCastException at the Void cast.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "5ef7065e430c692a5f2b5534de2946d7", 4611686018427387904L, new Class[]{Object.class}, Object.class)
                ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                "5ef7065e430c692a5f2b5534de2946d7", new Class[]{Object.class}, Object.class) : MovieDealOrderTopItem
                .getPreOrder(this.topItem, (Void) obj);
    }
}
