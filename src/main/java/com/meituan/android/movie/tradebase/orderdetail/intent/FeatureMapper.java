/*
 * Func1 that turns each emitted OrderDetailPresenter.RefundRequest into whatever the static
 * OrderDetailPresenter.buildRefundObservable returns for the stored presenter and that request,
 * for use as an RxJava mapping step. create wraps a presenter in a new instance. Both create and
 * call run PatchProxy-dispatched code instead when isSupport reports support.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class FeatureMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public FeatureMapper(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "4bd53c86dfb49e0cc8f4e3357748eaa3", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "4bd53c86dfb49e0cc8f4e3357748eaa3", new Class[]{OrderDetailPresenter.class}, Func1.class) : new FeatureMapper(orderDetailPresenter);
    }

    @Override
    public Object call(Object obj) {
        // RefundRequest is cast from the raw input, so an element of any other type throws
        // ClassCastException before buildRefundObservable runs.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c4c738b1874460fbf647bd42b381edb8", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c4c738b1874460fbf647bd42b381edb8", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.buildRefundObservable(this.presenter, (OrderDetailPresenter.RefundRequest) obj);
    }
}
