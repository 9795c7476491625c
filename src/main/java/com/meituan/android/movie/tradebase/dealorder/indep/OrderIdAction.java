/*
 * Forwards each emitted id, together with the page captured at creation, to
 * MovieDealOrderDetailPage.resetLoadingState.
 */
package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class OrderIdAction implements Action1 {

    public static ChangeQuickRedirect quickRedirect;
    private final MovieDealOrderDetailPage source;

    public OrderIdAction(final MovieDealOrderDetailPage source) {
        this.source = source;
    }

    /**
     * Returns a new action bound to source, or whatever the redirect returns when PatchProxy takes
     * over the call.
     */
    public static Action1 create(final MovieDealOrderDetailPage source) {
        return PatchProxy.isSupport(new Object[]{source}, null, quickRedirect, true,
                "0bb85f6f7ac4b0afcf4a05ff0d683704",
                4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class},
                Action1.class)
                ? (Action1) PatchProxy.accessDispatch(new Object[]{source}, null, quickRedirect,
                true, "0bb85f6f7ac4b0afcf4a05ff0d683704",
                new Class[]{MovieDealOrderDetailPage.class}, Action1.class) : new OrderIdAction(source);
    }

    /**
     * Casts the value to Long, so a value of another type fails with ClassCastException while null
     * passes through to resetLoadingState.
     */
    @Override
    public void call(final Object id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false,
                "af1d3129d98663200981b0c10e2e5fa2",
                4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false,
                    "af1d3129d98663200981b0c10e2e5fa2",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieDealOrderDetailPage.resetLoadingState(this.source, (Long) id);
    }
}
