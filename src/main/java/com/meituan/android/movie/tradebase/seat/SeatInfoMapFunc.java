/*
 * Shared stateless mapper that turns each MovieSeatInfoBean into the value returned by
 * SeatSelectFragment.createSeatEvent. It holds no fragment, so one instance serves all streams;
 * the static initializer builds it once and getInstance hands it out.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * INSTANCE is assigned only when no patch intercepts the static initializer; if one does, the
 * field stays null, and getInstance then returns null unless its own patch supplies a value.
 */
public final class SeatInfoMapFunc implements rx.functions.Func1 {public static ChangeQuickRedirect changeQuickRedirect; private static SeatInfoMapFunc INSTANCE ; static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "15880081422cc87386065ef879a3ccfe", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "15880081422cc87386065ef879a3ccfe", new Class[0], Void.TYPE);
        } else {
                INSTANCE = new SeatInfoMapFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "81137a64db99b555543a87fcdbbe2803", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
                return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "81137a64db99b555543a87fcdbbe2803", new Class[0], rx.functions.Func1.class);
        }
        // Every caller receives the same object, so no per-call state may be added to this class.
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Unlike the fragment-bound functions, this one calls createSeatEvent with the bean alone;
        // an input that is not a bean fails the cast.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "26f4e38b677889c0b05124bd080662d7", 4611686018427387904L, new Class[]{Object.class}, Object.class)) return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "26f4e38b677889c0b05124bd080662d7", new Class[]{Object.class}, Object.class);return SeatSelectFragment.createSeatEvent((MovieSeatInfoBean) o);}
 }
