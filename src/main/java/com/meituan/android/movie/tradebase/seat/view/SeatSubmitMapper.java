package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Wraps MovieSeatSubmitBlock.mapToSeatInfo as an RxJava Func1. create binds one submit block, and
 * call hands each stream item to that static method with the block and returns whatever it
 * produces.
 */
public final class SeatSubmitMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieSeatSubmitBlock submitBlock;

    public SeatSubmitMapper(MovieSeatSubmitBlock submitBlock) {
        this.submitBlock = submitBlock;
    }

    /**
     * This is a factory. A registered Robust patch supplies the Func1 instead of a new instance.
     */
    public static Func1 create(MovieSeatSubmitBlock submitBlock) {
        if (PatchProxy.isSupport(new Object[]{submitBlock}, null, changeQuickRedirect, true, "e3550619e9f3160d8bfacafb49d034b6", 4611686018427387904L,
                new Class[]{MovieSeatSubmitBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{submitBlock}, null, changeQuickRedirect, true, "e3550619e9f3160d8bfacafb49d034b6",
                    new Class[]{MovieSeatSubmitBlock.class}, Func1.class);
        }
        return new SeatSubmitMapper(submitBlock);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "b5427405764620181d1bd96ff7ec10b9", 4611686018427387904L,
                new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "b5427405764620181d1bd96ff7ec10b9",
                    new Class[]{Object.class}, Object.class);
        }
        // The item is cast to Void, so this mapper fits an Observable<Void> such as a click
        // stream. A non-null item of another type throws ClassCastException before mapToSeatInfo
        // is reached.
        return MovieSeatSubmitBlock.mapToSeatInfo(submitBlock, (Void) obj);
    }
}
