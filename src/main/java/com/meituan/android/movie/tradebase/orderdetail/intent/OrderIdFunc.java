/*
 * Maps each order id, as a Long, to the result of OrderDetailPresenter.queryOrderSimple for the
 * presenter it holds, for use as an RxJava Func1. create binds a new instance to one presenter,
 * and call forwards every input to the presenter.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class OrderIdFunc implements Func1 {
    /**
     * Patch redirect that PatchProxy checks before each method; a supported patch short-circuits
     * the body and its result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public OrderIdFunc(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "03ff5b30c26b516f6fd2fe8b297e0641", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "03ff5b30c26b516f6fd2fe8b297e0641", new Class[]{OrderDetailPresenter.class}, Func1.class);
        }
        return new OrderIdFunc(orderDetailPresenter);
    }

    /**
     * A non-Long input throws ClassCastException at the cast, while a null Long is passed to
     * queryOrderSimple unchanged.
     */
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "8c55568c04c00afcc599e10d28740680", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "8c55568c04c00afcc599e10d28740680", new Class[]{Object.class}, Object.class);
        }
        return OrderDetailPresenter.queryOrderSimple(this.presenter, (Long) obj);
    }
}
