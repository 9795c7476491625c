/*
 * Holds a MovieSeatOrder and, for each MovieResponseAdapter it receives, returns
 * MovieOrderService.buildOrderIntent for that order and response. create makes a new instance for
 * each order unless PatchProxy reports a redirect, in which case accessDispatch supplies the
 * Func1.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class SeatOrderFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A final reference set once by the constructor; the same order is used for every response
     * this instance handles.
     */
    private final MovieSeatOrder order;

    public SeatOrderFunc(MovieSeatOrder order) {
        this.order = order;
    }

    public static Func1 create(MovieSeatOrder order) {
        return PatchProxy.isSupport(new Object[]{order}, null, changeQuickRedirect, true, "713c8764f4d523c0352fd7316ad6c8a7", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{order}, null, changeQuickRedirect, true, "713c8764f4d523c0352fd7316ad6c8a7", new Class[]{MovieSeatOrder.class}, Func1.class) : new SeatOrderFunc(order);
    }

    @Override
    public final Object call(Object responseAdapter) {
        // The order is passed first and the cast response second; input that is not a
        // MovieResponseAdapter throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{responseAdapter}, this, changeQuickRedirect, false, "4cabb85e2125d9e98feae54bf87b7c56", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{responseAdapter}, this, changeQuickRedirect, false, "4cabb85e2125d9e98feae54bf87b7c56", new Class[]{Object.class}, Object.class) : MovieOrderService.buildOrderIntent(order, (MovieResponseAdapter) responseAdapter);
    }
}
