package com.meituan.android.movie.tradebase.dealorder.indep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Mapping function that turns an order value into the result of MovieDealOrderDetailPage.mapToOrderId
 * for the captured page.
 */
public final class OrderMapper implements Func1 {

    public static ChangeQuickRedirect quickRedirect;
    private final MovieDealOrderDetailPage source;

    public OrderMapper(final MovieDealOrderDetailPage source) {
        this.source = source;
    }

    /**
     * Factory that lets a hot patch supply its own mapper; otherwise it creates a new OrderMapper
     * bound to the page.
     */
    public static Func1 create(final MovieDealOrderDetailPage source) {
        return PatchProxy.isSupport(new Object[]{source}, null, quickRedirect, true,
                "4fb7c13cb375698d842d942ea53f5fd3",
                4611686018427387904L, new Class[]{MovieDealOrderDetailPage.class},
                Func1.class)
                ? (Func1) PatchProxy.accessDispatch(new Object[]{source}, null, quickRedirect,
                true, "4fb7c13cb375698d842d942ea53f5fd3",
                new Class[]{MovieDealOrderDetailPage.class}, Func1.class) : new OrderMapper(source);
    }

    @Override
    public Object call(final Object order) {
        // The mapped value is whatever mapToOrderId returns; the patched path, when active, returns
        // its own value with no cast to a specific type.
        return PatchProxy.isSupport(new Object[]{order}, this, quickRedirect, false,
                "91316b7fc27c47b2e319434ef7c758d5",
                4611686018427387904L, new Class[]{Object.class}, Object.class)
                ? (Object) PatchProxy.accessDispatch(new Object[]{order}, this, quickRedirect,
                false, "91316b7fc27c47b2e319434ef7c758d5",
                new Class[]{Object.class}, Object.class)
                : MovieDealOrderDetailPage.mapToOrderId(this.source, order);
    }
}
