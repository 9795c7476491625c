/*
 * Turns each value in an RxJava mapping step into the result of MoviePayActivity.hasSellOrderIds,
 * called with the presenter captured at creation and the value itself. Both create and call first
 * ask PatchProxy.isSupport. When it reports true, they return what PatchProxy.accessDispatch gives
 * instead of running their own body.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * PayActionMapper.java
 * 转换操作.
 *
 */
public final class PayActionMapper implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 对象.
     */
    private final PayPresenter payController;

    /**
     * 构造器.
     *
     * @param payController 对象.
     */
    public PayActionMapper(PayPresenter payController) {
        this.payController = payController;
    }

    /**
     * 创建转换.
     *
     * @param payController 对象.
     * @return g
     */
    public static Func1 create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "2be3acd93fb35d661def6ccd527a738d", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "2be3acd93fb35d661def6ccd527a738d", new Class[]{PayPresenter.class}, Func1.class);
        }
        return new PayActionMapper(payController);
    }

    /**
     * @see g#a(Object)
     */
    @Override
    public Object call(Object value) {
        // The presenter must be a MoviePayActivity and the value an Action1, or a
        // ClassCastException is thrown before the helper runs. A null value passes the cast.
        return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "c2aad3d19e5476c0e251a962e22b82da", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "c2aad3d19e5476c0e251a962e22b82da", new Class[]{Object.class}, Object.class) : MoviePayActivity.hasSellOrderIds((MoviePayActivity) payController, (Action1) value);
    }
}
