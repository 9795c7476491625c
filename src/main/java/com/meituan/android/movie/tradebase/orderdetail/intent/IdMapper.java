/*
 * Func1 that turns each emitted Long into the result of the static
 * OrderDetailPresenter.queryOrderDetail for the stored presenter and that value, for use as an
 * RxJava mapping step. create wraps a presenter in a new instance. create and call first ask
 * PatchProxy whether dispatched code should run in place of the body.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class IdMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public IdMapper(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "12b79fa360d652274418abad4bf4bf90", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "12b79fa360d652274418abad4bf4bf90", new Class[]{OrderDetailPresenter.class}, Func1.class) : new IdMapper(orderDetailPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The input must be a boxed Long; an Integer or any other number fails this cast rather
        // than being widened.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "f6a44e128a21f605bd77c053203356b6", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "f6a44e128a21f605bd77c053203356b6", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.queryOrderDetail(this.presenter, (Long) obj);
    }
}
