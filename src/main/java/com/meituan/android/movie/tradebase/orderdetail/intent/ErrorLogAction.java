/*
 * Works as an RxJava error callback that passes each Throwable, together with its bound presenter,
 * to OrderDetailPresenter.onCheckRefundError. create binds a new instance to one presenter, and
 * the presenter field is the only state the instance holds.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Action1;

public final class ErrorLogAction implements Action1 {
    /**
     * Checked by PatchProxy before each body runs; if a patch applies, its dispatched result
     * stands in for the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public ErrorLogAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "31dcdf57d822b69afc7681c6c302dd5b", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "31dcdf57d822b69afc7681c6c302dd5b", new Class[]{OrderDetailPresenter.class}, Action1.class);
        }
        return new ErrorLogAction(orderDetailPresenter);
    }

    /**
     * The cast to Throwable means only error values may be delivered here; other types throw
     * ClassCastException before the presenter is called.
     */
    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "40971df9b278937ca916eab91c7113e7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "40971df9b278937ca916eab91c7113e7", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        OrderDetailPresenter.onCheckRefundError(this.presenter, (Throwable) obj);
    }
}
