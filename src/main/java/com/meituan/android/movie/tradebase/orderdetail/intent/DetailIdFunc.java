/*
 * Wraps one OrderDetailPresenter in an RxJava Func1 that maps each order id to the result of the
 * presenter's static queryOrderQuestion. Get an instance from create, then pass it wherever RxJava
 * takes a Func1; each call forwards its input together with the presenter it holds.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class DetailIdFunc implements Func1 {
    /**
     * Patch redirect that PatchProxy checks before each method body; when isSupport reports a
     * patch, the result of accessDispatch is returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed as the first argument on every call.
     */
    private final OrderDetailPresenter presenter;

    public DetailIdFunc(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        if (PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "f423674e59a42292d437535f6f2c43e1", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "f423674e59a42292d437535f6f2c43e1", new Class[]{OrderDetailPresenter.class}, Func1.class);
        }
        return new DetailIdFunc(orderDetailPresenter);
    }

    /**
     * The cast to Long throws ClassCastException for any other input, while a null passes through
     * as null to queryOrderQuestion.
     */
    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "54a479d6ba855110d135bb0a0d0d02b0", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "54a479d6ba855110d135bb0a0d0d02b0", new Class[]{Object.class}, Object.class);
        }
        return OrderDetailPresenter.queryOrderQuestion(this.presenter, (Long) obj);
    }
}
