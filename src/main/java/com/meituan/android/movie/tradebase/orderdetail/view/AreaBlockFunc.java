/*
 * Maps each emitted Void event to MovieOrderAreaBlock.getClickedCinema(block, event) for one block
 * fixed at construction, so it can serve as a map step in an RxJava chain; create is the factory
 * and call does the mapping.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * RxJava Func1 that turns a Void event into the result of MovieOrderAreaBlock.getClickedCinema for
 * the captured block.
 */
public final class AreaBlockFunc implements Func1 {

    /**
     * Robust patch hook: when PatchProxy.isSupport reports a replacement for a method here, that
     * method forwards its arguments to accessDispatch and returns that result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieOrderAreaBlock block;

    public AreaBlockFunc(MovieOrderAreaBlock movieOrderAreaBlock) {
        this.block = movieOrderAreaBlock;
    }

    public static Func1 create(MovieOrderAreaBlock movieOrderAreaBlock) {
        if (!PatchProxy.isSupport(new Object[]{movieOrderAreaBlock}, null, changeQuickRedirect, true, "eb3a0269725d0b6b41661125ca9114e8", 4611686018427387904L, new Class[]{MovieOrderAreaBlock.class}, Func1.class)) {
            return new AreaBlockFunc(movieOrderAreaBlock);
        }
        return (Func1) PatchProxy.accessDispatch(new Object[]{movieOrderAreaBlock}, null, changeQuickRedirect, true, "eb3a0269725d0b6b41661125ca9114e8", new Class[]{MovieOrderAreaBlock.class}, Func1.class);
    }

    @Override
    public Object call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "eec25b696baa5b509b489f4de9f1a388", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            // The cast throws ClassCastException for any non-null value, since only null can be a
            // Void.
            return MovieOrderAreaBlock.getClickedCinema(this.block, (Void) obj);
        }
        return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "eec25b696baa5b509b489f4de9f1a388", new Class[]{Object.class}, Object.class);
    }
}
