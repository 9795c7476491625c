/*
 * Turns one MovieCartoonListBean into an Rx Func1 that maps a stream of CartoonListHolder items,
 * pairing each item with that same bean through OrderDetailFragment.mapSingleCartoon. Both the
 * create factory and call first ask PatchProxy whether a patch handles them, and they run their
 * own body only when it does not.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Rx mapper that captures one MovieCartoonListBean and combines it with each CartoonListHolder it
 * maps, by way of the fragment's static mapSingleCartoon.
 */
public final class CartoonListMapper implements Func1 {
    /**
     * Passed to every PatchProxy check in this class, including the static one in create.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once at construction and reused unchanged for every item that call receives.
     */
    private final MovieCartoonListBean bean;

    public CartoonListMapper(MovieCartoonListBean movieCartoonListBean) {
        this.bean = movieCartoonListBean;
    }

    public static Func1 create(MovieCartoonListBean movieCartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{movieCartoonListBean}, null, changeQuickRedirect, true, "ecd478dedbb50afbaa82397a02ed1aa0", 4611686018427387904L, new Class[]{MovieCartoonListBean.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{movieCartoonListBean}, null, changeQuickRedirect, true, "ecd478dedbb50afbaa82397a02ed1aa0", new Class[]{MovieCartoonListBean.class}, Func1.class);
        }
        return new CartoonListMapper(movieCartoonListBean);
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The item is cast to CartoonListHolder unchecked, so a stream carrying any other type
        // throws ClassCastException here. The mapped value is whatever mapSingleCartoon returns
        // for this bean and item.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "17b93f3e2330f04bfcda2ee1d6619745", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "17b93f3e2330f04bfcda2ee1d6619745", new Class[]{Object.class}, Object.class) : OrderDetailFragment.mapSingleCartoon(this.bean, (OrderDetailPresenter.CartoonListHolder) obj);
    }
}
