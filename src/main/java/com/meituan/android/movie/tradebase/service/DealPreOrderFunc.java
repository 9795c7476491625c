/*
 * Holds a MovieDealService, a MovieDealPreOrder, a count, a boolean flag and a long id, and turns
 * each String token it receives into the result of MovieDealService.createPriceRequest. create
 * either builds a new instance or, when PatchProxy reports a redirect, returns accessDispatch's
 * Func1. All state is final and set once by the constructor, so repeated calls with different
 * tokens reuse the same five values.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DealPreOrderFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealService service;
    private final MovieDealPreOrder order;
    private final long id;
    private final boolean flag;
    private final int count;

    /**
     * The parameter order is count, flag, id, which differs from the order in which the fields are
     * declared; callers must pass values in this parameter order.
     */
    public DealPreOrderFunc(MovieDealService service, MovieDealPreOrder order, int count, boolean flag, long id) {
        this.service = service;
        this.order = order;
        this.count = count;
        this.flag = flag;
        this.id = id;
    }

    public static Func1 create(MovieDealService service, MovieDealPreOrder order, int count, boolean flag, long id) {
        // Primitives are boxed for PatchProxy, and the boolean is sent as a Byte: true becomes
        // (byte) 1 and false becomes (byte) 0. The Class array still lists Boolean.TYPE for that
        // slot.
        return PatchProxy.isSupport(new Object[]{service, order, new Integer(count), new Byte(flag ? (byte) 1 : (byte) 0), new Long(id)}, null, changeQuickRedirect, true, "fc1a0eb8d296a0ae622e26a9c451e703", 4611686018427387904L, new Class[]{MovieDealService.class, MovieDealPreOrder.class, Integer.TYPE, Boolean.TYPE, Long.TYPE}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{service, order, new Integer(count), new Byte(flag ? (byte) 1 : (byte) 0), new Long(id)}, null, changeQuickRedirect, true, "fc1a0eb8d296a0ae622e26a9c451e703", new Class[]{MovieDealService.class, MovieDealPreOrder.class, Integer.TYPE, Boolean.TYPE, Long.TYPE}, Func1.class) : new DealPreOrderFunc(service, order, count, flag, id);
    }

    @Override
    public final Object call(Object token) {
        // The five stored values reach createPriceRequest in constructor order, with the token,
        // cast to String, last.
        return PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, false, "caf89e9519d1b86105dbeae1bfa632af", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, false, "caf89e9519d1b86105dbeae1bfa632af", new Class[]{Object.class}, Object.class) : MovieDealService.createPriceRequest(service, order, count, flag, id, (String) token);
    }
}
