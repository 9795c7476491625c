/*
 * Bridges an RxJava Action1 callback to the order detail presenter: each emitted value is cast to
 * MovieCartoonListBean and passed, with the stored presenter, to the static
 * OrderDetailPresenter.showCartoonList. create builds a new instance around the given presenter.
 * Both create and call first ask PatchProxy whether dispatched code should run instead; the static
 * entry point passes null as the target and true as the flag, while call passes this and false.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CartoonListAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OrderDetailPresenter presenter;

    public CartoonListAction(OrderDetailPresenter orderDetailPresenter) {
        this.presenter = orderDetailPresenter;
    }

    public static Action1 create(OrderDetailPresenter orderDetailPresenter) {
        return PatchProxy.isSupport(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "8cbf0005f349b9bd40efa0f0df0eb3a6", 4611686018427387904L, new Class[]{OrderDetailPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailPresenter}, null, changeQuickRedirect, true, "8cbf0005f349b9bd40efa0f0df0eb3a6", new Class[]{OrderDetailPresenter.class}, Action1.class) : new CartoonListAction(orderDetailPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "c74351e3157553cd4c63519a56eecba7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "c74351e3157553cd4c63519a56eecba7", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The raw Action1 gives no compile-time type check, so this cast is the only one; an
            // element of any other type throws ClassCastException here.
            OrderDetailPresenter.showCartoonList(this.presenter, (MovieCartoonListBean) obj);
        }
    }
}
