/*
 * Adapts SeatingBlockView.toCinema to an RxJava Func1, so that observe() can map each click on the
 * cinema row to the order's cinema. The mapper keeps a reference to the view it was created for,
 * so the view stays reachable for as long as a subscription holds the mapper.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class SeatingCinemaMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatingBlockView seatingBlock;

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "00e040beb0712e90e56a2e897947b522", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "00e040beb0712e90e56a2e897947b522", new Class[]{Object.class}, Object.class);
        }
        // The click stream emits Void values, so the cast matches; toCinema ignores the event and
        // reads the order at call time.
        return SeatingBlockView.toCinema(this.seatingBlock, (Void) obj);
    }

    public SeatingCinemaMapper(SeatingBlockView seatingBlockView) {
        this.seatingBlock = seatingBlockView;
    }

    /**
     * Returns a new mapper on each call unless the patch hook supplies one.
     */
    public static Func1 create(SeatingBlockView seatingBlockView) {
        return PatchProxy.isSupport(new Object[]{seatingBlockView}, null, changeQuickRedirect, true, "e3da7314ff1cedf5b5f0a23db5c53dc6", 4611686018427387904L, new Class[]{SeatingBlockView.class}, Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[]{seatingBlockView}, null, changeQuickRedirect, true, "e3da7314ff1cedf5b5f0a23db5c53dc6", new Class[]{SeatingBlockView.class}, Func1.class) : new SeatingCinemaMapper(seatingBlockView);
    }
}
