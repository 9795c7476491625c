/*
 * Maps each emitted value to the result of OrderDetailFragment.getCartoonMoreUrl for a
 * MovieCartoonListBean captured at construction, as an RxJava Func1. Both the static factory and
 * call first ask PatchProxy whether a redirect is registered for them; if one is,
 * PatchProxy.accessDispatch runs instead and its result is returned.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class CartoonListFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fixed when the function is built and read on every call, so one instance keeps mapping
     * against the same bean no matter how many values pass through.
     */
    private final MovieCartoonListBean bean;

    public CartoonListFunc(MovieCartoonListBean movieCartoonListBean) {
        this.bean = movieCartoonListBean;
    }

    /**
     * Returns a new instance unless PatchProxy reports a redirect, in which case the dispatched
     * object is cast to Func1 and returned.
     */
    public static Func1 create(MovieCartoonListBean movieCartoonListBean) {
        return (!PatchProxy.isSupport(new Object[]{movieCartoonListBean}, null, quickRedirect, true, "0c158b11e953f68f3be788cd6d6ef014", 4611686018427387904L, new Class[]{MovieCartoonListBean.class}, Func1.class)) ? new CartoonListFunc(movieCartoonListBean) : (Func1) PatchProxy.accessDispatch(new Object[]{movieCartoonListBean}, null, quickRedirect, true, "0c158b11e953f68f3be788cd6d6ef014", new Class[]{MovieCartoonListBean.class}, Func1.class);
    }

    @Override
    public Object call(Object obj) {
        // The input is cast to Void, which only null satisfies; a non-null emission throws
        // ClassCastException before getCartoonMoreUrl runs.
        return (!PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "69111d7230c990798fb4c7d02732d635", 4611686018427387904L, new Class[]{Object.class}, Object.class)) ? OrderDetailFragment.getCartoonMoreUrl(this.bean, (Void) obj) : PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "69111d7230c990798fb4c7d02732d635", new Class[]{Object.class}, Object.class);
    }
}
