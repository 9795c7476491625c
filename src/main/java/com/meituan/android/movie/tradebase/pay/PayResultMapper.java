/*
 * Maps each value in an RxJava chain to the result of MoviePayActivity.createPriceResult, called
 * with the captured presenter and the value cast to Action1. create and call both consult
 * PatchProxy.isSupport first and, when it reports true, return the result of
 * PatchProxy.accessDispatch instead.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * PayResultMapper.java
 * 转换器.
 *
 */
public final class PayResultMapper implements Func1 {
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
    public PayResultMapper(PayPresenter payController) {
        this.payController = payController;
    }

    /**
     * 创建实例.
     *
     * @param payController 对象
     * @return g
     */
    public static Func1 create(PayPresenter payController) {
        if (PatchProxy.isSupport(new Object[]{payController}, null, quickRedirect, true, "61f6e6994d01b3227fa7f7c8116f6300", 4611686018427387904L, new Class[]{PayPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{payController}, null, quickRedirect, true, "61f6e6994d01b3227fa7f7c8116f6300", new Class[]{PayPresenter.class}, Func1.class);
        }
        // Each create call builds a new mapper; nothing is cached.
        return new PayResultMapper(payController);
    }

    /**
     * @see g#a(Object)
     */
    @Override
    public Object call(Object value) {
        // Whatever createPriceResult returns is passed downstream unchanged. The presenter must be
        // a MoviePayActivity and the value an Action1, or a ClassCastException is thrown.
        return PatchProxy.isSupport(new Object[]{value}, this, quickRedirect, false, "315cd6818669b2efbbc0d825f14fc62b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{value}, this, quickRedirect, false, "315cd6818669b2efbbc0d825f14fc62b", new Class[]{Object.class}, Object.class) : MoviePayActivity.createPriceResult((MoviePayActivity) payController, (Action1) value);
    }
}
