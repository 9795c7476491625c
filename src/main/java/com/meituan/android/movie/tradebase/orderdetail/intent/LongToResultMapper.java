/*
 * Func1 that turns each emitted Long into the result of the static
 * OrderDetailPresenter.queryCartoonList for the stored presenter and that value, as an RxJava
 * mapping step. create wraps a presenter in a new instance after checking PatchProxy first. The
 * presenter is fixed at construction and shared by every call.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class LongToResultMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public LongToResultMapper(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Func1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "c1fe59598d391a39177e144753ee87e5", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "c1fe59598d391a39177e144753ee87e5", new Class[]{OrderDetailPresenter.class}, Func1.class) : new LongToResultMapper(orderDetailPresenter);
    }

    /**
     * Only a boxed Long passes the cast: an Integer id or any other type throws
     * ClassCastException, and null reaches queryCartoonList as null.
     */
    @Override
    public Object call(Object obj) {
        // Falls back to queryCartoonList unless PatchProxy supports the call, in which case
        // the dispatched value is returned.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7a3f94a24132b521d6f0d92e8a13a17d", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7a3f94a24132b521d6f0d92e8a13a17d", new Class[]{Object.class}, Object.class) : OrderDetailPresenter.queryCartoonList(this.presenter, (Long) obj);
    }
}
