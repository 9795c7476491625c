/*
 * RxJava action that forwards each emitted value, cast to MovieSuperVipCardPay, to
 * MoviePayActivity.handleSuperVipCardPay together with the presenter captured at creation. create
 * and call each check PatchProxy.isSupport first and, when it reports true, run
 * PatchProxy.accessDispatch instead of their own body.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.MovieSuperVipCardPay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * PaySuperVipCardAction.java
 * 把超级会员卡支付信息交给 PayPresenter 处理的操作.
 *
 */
public final class PaySuperVipCardAction implements Action1 {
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
    public PaySuperVipCardAction(PayPresenter payController) {
        // The presenter is stored as a PayPresenter but used only after a cast to
        // MoviePayActivity, so callers must pass that subclass.
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return Action1
     */
    public static Action1 create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "dcc6a0df1282a401fdb466dba7450524", 4611686018427387904L, new Class[]{PayPresenter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "dcc6a0df1282a401fdb466dba7450524", new Class[]{PayPresenter.class}, Action1.class);
        }
        return new PaySuperVipCardAction(payController);
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "c436f09c9c1a94f28e182a223ff66ac9", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "c436f09c9c1a94f28e182a223ff66ac9", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A null value passes the cast and reaches handleSuperVipCardPay as null. Any non-null
            // value of another type throws ClassCastException first.
            MoviePayActivity.handleSuperVipCardPay((MoviePayActivity) payController, (MovieSuperVipCardPay) value);
        }
    }
}
