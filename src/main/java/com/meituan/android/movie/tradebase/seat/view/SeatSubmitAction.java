package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Wraps MovieSeatSubmitBlock.onSeatStatusChanged as an RxJava Action1 so that a stream of seat
 * beans can notify the submit block. create binds one block, and call forwards every emitted item
 * to that static method together with the bound block.
 */
public final class SeatSubmitAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieSeatSubmitBlock submitBlock;

    public SeatSubmitAction(MovieSeatSubmitBlock submitBlock) {
        this.submitBlock = submitBlock;
    }

    /**
     * This is a factory. When a Robust patch is registered, its Action1 is returned in place of a
     * new instance.
     */
    public static Action1 create(MovieSeatSubmitBlock submitBlock) {
        if (PatchProxy.isSupport(new Object[]{submitBlock}, null, changeQuickRedirect, true, "70806cb2e0d20917fbc872a2535c8111", 4611686018427387904L,
                new Class[]{MovieSeatSubmitBlock.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{submitBlock}, null, changeQuickRedirect, true, "70806cb2e0d20917fbc872a2535c8111",
                    new Class[]{MovieSeatSubmitBlock.class}, Action1.class);
        }
        return new SeatSubmitAction(submitBlock);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d677f31eb48e6f447e776a56b67b8c06", 4611686018427387904L,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d677f31eb48e6f447e776a56b67b8c06",
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Items must be MovieSeatInfoBean, such as the beans that SeatPriceView.getSeatStatus
        // emits. An item of any other non-null type throws ClassCastException before
        // onSeatStatusChanged runs.
        MovieSeatSubmitBlock.onSeatStatusChanged(submitBlock, (MovieSeatInfoBean) obj);
    }
}
