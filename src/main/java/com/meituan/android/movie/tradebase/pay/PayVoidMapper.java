/*
 * Maps each Void event in an RxJava chain to the result of MoviePayActivity.isCouponBlockShown,
 * called with the captured presenter and the event. create and call both check
 * PatchProxy.isSupport first and return the result of PatchProxy.accessDispatch when it reports
 * true.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * PayVoidMapper.java
 * Void 事件映射.
 *
 */
public final class PayVoidMapper implements Func1 {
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
    public PayVoidMapper(PayPresenter payController) {
        this.payController = payController;
    }

    /**
     * 创建映射.
     *
     * @param payController 对象.
     * @return g
     */
    public static Func1 create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "63923875fc61304cd066a9f2e7a7ffab", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "63923875fc61304cd066a9f2e7a7ffab", new Class[]{PayPresenter.class}, Func1.class);
        }
        // Each create call makes a new mapper bound to its own presenter.
        return new PayVoidMapper(payController);
    }

    /**
     * @see g#a(Object)
     */
    @Override
    public Object call(Object value) {
        // A Void reference is in practice null, which passes the cast. The presenter must be a
        // MoviePayActivity, and the helper's return value is emitted downstream unchanged.
        return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "11ee3eaa10f1db1cdd49a98461487f27", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "11ee3eaa10f1db1cdd49a98461487f27", new Class[]{Object.class}, Object.class) : MoviePayActivity.isCouponBlockShown((MoviePayActivity) payController, (Void) value);
    }
}
