/*
 * Adapts UnpaidBlockView.toCinema to an RxJava Func1, so that observe() can turn each throttled
 * click on the cinema name row into the order's cinema. The mapper holds the view it was created
 * for, so the view stays reachable while a subscription keeps the mapper.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class UnpaidCinemaMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UnpaidBlockView unpaidBlock;

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4380ec9ec276e9d92ae5dc0b4dda54e2", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4380ec9ec276e9d92ae5dc0b4dda54e2", new Class[]{Object.class}, Object.class);
        }
        // Click streams emit Void, so the cast holds; the event is then ignored and the cinema is
        // read from the view's current order.
        return UnpaidBlockView.toCinema(this.unpaidBlock, (Void) obj);
    }

    public UnpaidCinemaMapper(UnpaidBlockView unpaidBlockView) {
        this.unpaidBlock = unpaidBlockView;
    }

    public static Func1 create(UnpaidBlockView unpaidBlockView) {
        // Returns a new mapper on each call unless the patch hook supplies one.
        return PatchProxy.isSupport(new Object[]{unpaidBlockView}, null, changeQuickRedirect, true, "9b607a4a79f68a1933d0bd95a5308496", 4611686018427387904L, new Class[]{UnpaidBlockView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{unpaidBlockView}, null, changeQuickRedirect, true, "9b607a4a79f68a1933d0bd95a5308496", new Class[]{UnpaidBlockView.class}, Func1.class) : new UnpaidCinemaMapper(unpaidBlockView);
    }
}
