/*
 * A Func1 mapping step for an RxJava chain. Each emitted String is passed, with the fragment and
 * index captured at creation, to SeatSelectFragment.stepReminderAnimation. Whatever that call
 * returns becomes the value emitted downstream.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SeatIndexedStringFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SeatSelectFragment presenter;
    /**
     * Fixed per function object and passed unchanged on every mapping. A different index needs a
     * separate SeatIndexedStringFunc.
     */
    private final int index;

    public SeatIndexedStringFunc(SeatSelectFragment presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    public static rx.functions.Func1 create(SeatSelectFragment presenter, int index) {
        // Creates a new mapping function per call unless PatchProxy dispatches to a replacement.
        // Both arguments go into the check's argument array.
        return PatchProxy.isSupport(new Object[]{presenter, index}, null, changeQuickRedirect, true, "b104336dcfdd13e6546dbbfa0cb23600", 4611686018427387904L, new Class[]{SeatSelectFragment.class, Integer.TYPE}, rx.functions.Func1.class) ? (rx.functions.Func1)PatchProxy.accessDispatch(new Object[]{presenter, index}, null, changeQuickRedirect, true, "b104336dcfdd13e6546dbbfa0cb23600", new Class[]{SeatSelectFragment.class, Integer.TYPE}, rx.functions.Func1.class) : new SeatIndexedStringFunc(presenter, index);
    }

    @Override
    public Object call(Object object) {

        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "a71b26974399753128d0a5a1f1102aaf", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            // Unlike the void callbacks, the patched branch returns the replacement's result, and
            // that result becomes the mapped value.
            return PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "a71b26974399753128d0a5a1f1102aaf", new Class[]{Object.class}, Object.class);
        }
        // The declared return type is Object, so the downstream element type is whatever
        // stepReminderAnimation returns. A non-String input fails the cast.
        return (Object)SeatSelectFragment.stepReminderAnimation(this.presenter, this.index, (String)object);
    }
}
