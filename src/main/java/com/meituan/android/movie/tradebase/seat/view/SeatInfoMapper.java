package com.meituan.android.movie.tradebase.seat.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

/**
 * Wraps SeatPriceView.extractSeatInfo as an RxJava Func1 so that a price card's click stream can
 * be mapped to the seat that card holds. SeatPriceView.getSeatStatus builds one per view through
 * create, and call returns that view's seatInfo for every click.
 */
public final class SeatInfoMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatPriceView priceView;

    public SeatInfoMapper(SeatPriceView priceView) {
        this.priceView = priceView;
    }

    /**
     * This is a factory. A registered Robust patch supplies the Func1 instead when present.
     */
    public static Func1 create(SeatPriceView priceView) {
        if (PatchProxy.isSupport(new Object[]{priceView}, null, changeQuickRedirect, true, "c00e2cb76a6b44fc4fb307589baff973", 4611686018427387904L,
                new Class[]{SeatPriceView.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{priceView}, null, changeQuickRedirect, true, "c00e2cb76a6b44fc4fb307589baff973",
                    new Class[]{SeatPriceView.class}, Func1.class);
        }
        return new SeatInfoMapper(priceView);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "cc23b3fbe67c08b8593a5832a2222d03", 4611686018427387904L,
                new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "cc23b3fbe67c08b8593a5832a2222d03",
                    new Class[]{Object.class}, Object.class);
        }
        // The click item is cast to Void and ignored. The result is the same MovieSeatInfoBean
        // stored in priceView every time, because extractSeatInfo returns the field directly.
        return SeatPriceView.extractSeatInfo(priceView, (Void) obj);
    }
}
