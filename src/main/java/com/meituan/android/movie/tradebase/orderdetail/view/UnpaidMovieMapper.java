/*
 * Adapts UnpaidBlockView.toMovie to an RxJava Func1, so that reload() can turn each throttled
 * click on the ticket info area into the order's movie. The mapper keeps a reference to its view,
 * so the view stays reachable while a subscription keeps the mapper.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class UnpaidMovieMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UnpaidBlockView unpaidBlock;

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "9fd4c91a03cf6209bcbba06fbcf55c47", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "9fd4c91a03cf6209bcbba06fbcf55c47", new Class[]{Object.class}, Object.class);
        }
        // The Void cast matches what the click stream emits; toMovie ignores the event and reads
        // the movie from the view's current order.
        return UnpaidBlockView.toMovie(this.unpaidBlock, (Void) obj);
    }

    public UnpaidMovieMapper(UnpaidBlockView unpaidBlockView) {
        this.unpaidBlock = unpaidBlockView;
    }

    public static Func1 create(UnpaidBlockView unpaidBlockView) {
        // Returns a new mapper on each call unless the patch hook supplies one.
        return PatchProxy.isSupport(new Object[]{unpaidBlockView}, null, changeQuickRedirect, true, "f71fa7eb5a421efd0b1c423ba1ed2ec4", 4611686018427387904L, new Class[]{UnpaidBlockView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{unpaidBlockView}, null, changeQuickRedirect, true, "f71fa7eb5a421efd0b1c423ba1ed2ec4", new Class[]{UnpaidBlockView.class}, Func1.class) : new UnpaidMovieMapper(unpaidBlockView);
    }
}
