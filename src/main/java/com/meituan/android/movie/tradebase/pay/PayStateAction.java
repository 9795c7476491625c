/*
 * RxJava action that passes each emitted value, cast to SeatOrderPayPresenter.OrderRequest, to
 * MoviePayActivity.showLoadingOnDealSelect along with the presenter captured at creation. create
 * builds a new instance per call. create and call both ask PatchProxy.isSupport first and run
 * PatchProxy.accessDispatch in place of their body when it reports true.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.presenter.SeatOrderPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * PayStateAction.java
 * 把订单请求交给 PayPresenter 处理的操作.
 *
 */
public final class PayStateAction implements Action1 {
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
    public PayStateAction(PayPresenter payController) {
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return Action1
     */
    public static Action1 create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "46dd6876061a3e4ae5d5596fa875f24a", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "46dd6876061a3e4ae5d5596fa875f24a", new Class[]{PayPresenter.class}, Action1.class);
        }
        return new PayStateAction(payController);
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(Object value) {
        // The value is wrapped in a one-element Object array and described as Object.class with a
        // Void.TYPE result, matching this method's erased signature.
        if (PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "57c8c23ae4abcc0103a6fa58db757a94", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "57c8c23ae4abcc0103a6fa58db757a94", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Both casts happen per emission: a presenter that is not a MoviePayActivity, or a
            // value of another type, throws ClassCastException here.
            MoviePayActivity.showLoadingOnDealSelect((MoviePayActivity) payController, (SeatOrderPayPresenter.OrderRequest) value);
        }
    }
}
