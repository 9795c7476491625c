/*
 * Maps each MovieSeatInfoBean in an RxJava stream to the value returned by
 * SeatSelectFragment.createRecommendSeatEvent. The class has only static fields, so a single
 * instance is built in the static initializer and returned by getInstance to every caller.
 * Robust's PatchProxy may intercept the initializer, getInstance and call.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatInfoBeanMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only by the unpatched branch of the static initializer, and getInstance returns it
     * unchanged.
     */
    private static SeatInfoBeanMapper INSTANCE;

    static {
        // If a patch handles this initializer, the assignment below does not run here.
        if (PatchProxy.isSupport(new Object[0], null, SeatInfoBeanMapper.changeQuickRedirect, true, "cf7c267f8302d5d6d9888d47cd1345ee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, SeatInfoBeanMapper.changeQuickRedirect, true, "cf7c267f8302d5d6d9888d47cd1345ee", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new SeatInfoBeanMapper();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, SeatInfoBeanMapper.changeQuickRedirect, true, "39297eab4ac6e451bebfa22161ed7b50", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, SeatInfoBeanMapper.changeQuickRedirect, true, "39297eab4ac6e451bebfa22161ed7b50", new Class[0], rx.functions.Func1.class);
        }
        return SeatInfoBeanMapper.INSTANCE;
    }

    @Override // rx.functions.Func1
    public final Object call(final Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, SeatInfoBeanMapper.changeQuickRedirect, false, "811b47f507a056456ddab449c9d14855", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, SeatInfoBeanMapper.changeQuickRedirect, false, "811b47f507a056456ddab449c9d14855", new Class[]{Object.class}, Object.class);
        }
        // Unlike the fragment-bound callbacks, this passes no fragment, so the result depends only
        // on the bean. An input that is not a MovieSeatInfoBean throws ClassCastException.
        return SeatSelectFragment.createRecommendSeatEvent((MovieSeatInfoBean) obj);
    }
}
