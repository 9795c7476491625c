/*
 * Passes each emitted list, together with the page captured at creation, to
 * MovieDealOrderDetailPage.openCinemaList.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class OrderListAction implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final MovieDealOrderDetailPage source;

    public OrderListAction(final MovieDealOrderDetailPage source) {
        this.source = source;
    }

    /**
     * Returns a new action bound to source, or whatever the redirect returns when PatchProxy takes
     * over the call.
     */
    public static Action1 create(final MovieDealOrderDetailPage source) {
        return PatchProxy.isSupport(new Object[]{source}, null, quickRedirect, true,
                "c49f4909bc7d819b29e4c385c41f6ac6",
                4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class},
                Action1.class)
                ? (Action1) PatchProxy.accessDispatch(new Object[]{source}, null, quickRedirect,
                true, "c49f4909bc7d819b29e4c385c41f6ac6",
                new Class[]{MovieDealOrderDetailPage.class}, Action1.class) : new OrderListAction(source);
    }

    /**
     * Casts to a raw List, so element types are not checked here, and a value that is not a List
     * throws ClassCastException.
     */
    @Override
    public void call(final Object list1) {
        if (PatchProxy.isSupport(new Object[]{list1}, this, quickRedirect, false,
                "5ddbf036130de6301c2c1f92aab815af",
                4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list1}, this, quickRedirect, false,
                    "5ddbf036130de6301c2c1f92aab815af",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieDealOrderDetailPage.openCinemaList(this.source, (List) list1);
    }
}
