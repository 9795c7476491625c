/*
 * RxJava action that hands each emitted value, cast to SeatOrderPayPresenter.OrderPriceInfo, to
 * the static PayPresenter.handleOrderResult, together with the presenter captured at creation.
 * create and call each check PatchProxy.isSupport first and run PatchProxy.accessDispatch instead
 * when it reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * PayResultAction.java
 * 把订单价格信息交给 PayPresenter 处理的操作.
 *
 */
public final class PayResultAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 对象.
     */
    private final PayPresenter payController;

    /**
     * 构造器.
     *
     * @param payController 对象
     */
    public PayResultAction(PayPresenter payController) {
        // The presenter is later passed on as a PayPresenter without any cast, so this action
        // needs no particular subclass.
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return Action1
     */
    public static Action1 create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "23017b02c350ad8adc97d1996ecd827a", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "23017b02c350ad8adc97d1996ecd827a", new Class[]{PayPresenter.class}, Action1.class);
        }
        return new PayResultAction(payController);
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "3a04edb7c3f7eac236788498551eb776", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "3a04edb7c3f7eac236788498551eb776", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value of another type throws ClassCastException before handleOrderResult is
            // reached. A null value passes the cast and is handed on as is.
            PayPresenter.handleOrderResult(payController, (SeatOrderPayPresenter.OrderPriceInfo) value);
        }
    }
}
