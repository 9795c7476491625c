/*
 * Builds an RxJava Func1 bound to one MovieCartoonBean and its list position. create returns a new
 * instance, and call passes the stored pair, plus the incoming value cast to Void, to
 * DerivativeAdapter.createClickEvent, whose result becomes the mapped value.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CartoonClickFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieCartoonBean cartoon;
    private final int position;

    public CartoonClickFunc(MovieCartoonBean cartoon, int position) {
        this.cartoon = cartoon;
        this.position = position;
    }

    public static rx.functions.Func1 create(MovieCartoonBean cartoon, int position) {
        // When PatchProxy.isSupport reports a redirect for this static method, the result of
        // accessDispatch is returned in place of a new instance; otherwise the factory simply
        // constructs one.
        if (PatchProxy.isSupport(new Object[]{cartoon, new Integer(position)}, null, changeQuickRedirect, true, "dafcfd1633d4cefb06309bcc5ff0c507", 4611686018427387904L, new Class[]{MovieCartoonBean.class, Integer.TYPE}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{cartoon, new Integer(position)}, null, changeQuickRedirect, true, "dafcfd1633d4cefb06309bcc5ff0c507", new Class[]{MovieCartoonBean.class, Integer.TYPE}, rx.functions.Func1.class);
        }
        return new CartoonClickFunc(cartoon, position);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false, "0644c8cefef56ba3d33b888289da6c2b", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, false, "0644c8cefef56ba3d33b888289da6c2b", new Class[]{Object.class}, Object.class);
        }
        // The input must be null or a Void, which suits a stream of click signals that carry no
        // payload; any other value fails the cast with a ClassCastException.
        return DerivativeAdapter.createClickEvent(this.cartoon, this.position, (Void) input);
    }
}
