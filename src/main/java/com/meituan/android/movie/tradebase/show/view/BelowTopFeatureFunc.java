/*
 * Wraps a MovieShowBelowTopFeatureMultiCellsBlock as an RxJava Func1 so a stream can map each
 * emitted value through the block's static extractCinema helper. The block is captured at
 * construction and passed to extractCinema on every call, together with the incoming value. Both
 * create and call first ask PatchProxy whether a patch takes over; if one does, the dispatched
 * result is returned and the local body is skipped.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class BelowTopFeatureFunc implements Func1 {
    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowBelowTopFeatureMultiCellsBlock block;

    public BelowTopFeatureFunc(MovieShowBelowTopFeatureMultiCellsBlock block) {
        this.block = block;
    }

    public static Func1 create(MovieShowBelowTopFeatureMultiCellsBlock block) {
        if (PatchProxy.isSupport(new Object[]{block}, null, changeQuickRedirect, true, "60cc8f7c3d78a0c4b83b7eead6fba167",
                4611686018427387904L, new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{block}, null, changeQuickRedirect, true,
                    "60cc8f7c3d78a0c4b83b7eead6fba167", new Class[]{MovieShowBelowTopFeatureMultiCellsBlock.class},
                    Func1.class);
        }
        return new BelowTopFeatureFunc(block);
    }

    @Override
    public Object call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "057c8a02aa92ed869b859d25ae43e9f1",
                4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false,
                    "057c8a02aa92ed869b859d25ae43e9f1", new Class[]{Object.class}, Object.class);
        }
        // Void has no instances, so this cast only succeeds for null, which is what a Void-typed
        // stream emits; any other object throws ClassCastException.
        return MovieShowBelowTopFeatureMultiCellsBlock.extractCinema(block, (Void) value);
    }
}
