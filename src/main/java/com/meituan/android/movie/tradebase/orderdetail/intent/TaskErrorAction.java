/*
 * Action1 for error callbacks: each emitted Throwable is passed, with the stored presenter, to the
 * static OrderDetailPresenter.onCartoonListError. create wraps a presenter in a new instance.
 * create and call consult PatchProxy first and run dispatched code instead when it reports
 * support.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class TaskErrorAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public TaskErrorAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "4fd602859f4a07c12640dc557ad35023", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "4fd602859f4a07c12640dc557ad35023", new Class[]{OrderDetailPresenter.class}, Action1.class) : new TaskErrorAction(orderDetailPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "caf4048a1750adedfda148f1c2f65007", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "caf4048a1750adedfda148f1c2f65007", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The Throwable cast fits an onError slot. Attaching this to a deal stream would route
            // its errors to onCartoonListError, while RetryErrorAction is the one that calls
            // onDealsError.
            OrderDetailPresenter.onCartoonListError(this.presenter, (Throwable) obj);
        }
    }
}
