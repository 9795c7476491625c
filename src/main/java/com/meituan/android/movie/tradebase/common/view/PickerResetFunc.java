/*
 * RxJava Func1 that maps each incoming item to the result of MovieNumberPicker.decrement for the
 * picker captured at creation. That result becomes the next item downstream. Callers obtain it
 * through create. Both create and call check PatchProxy first, and an installed redirect supplies
 * the return value instead.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickerResetFunc implements rx.functions.Func1 {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Picker every emitted item is applied to.
     */
    private final MovieNumberPicker picker;

    public PickerResetFunc(MovieNumberPicker movieNumberPicker) {
        this.picker = movieNumberPicker;
    }

    public static rx.functions.Func1 create(MovieNumberPicker movieNumberPicker) {
        return PatchProxy.isSupport(new Object[]{movieNumberPicker}, null, changeRedirect, true, "018a9dbbdca9be26a13d07534c0f7e45", 4611686018427387904L, new Class[]{MovieNumberPicker.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieNumberPicker}, null, changeRedirect, true, "018a9dbbdca9be26a13d07534c0f7e45", new Class[]{MovieNumberPicker.class}, rx.functions.Func1.class) : new PickerResetFunc(movieNumberPicker);
    }

    @Override
    public Object call(Object obj) {
        // Void has no instances, so only null passes the cast; any other object throws
        // ClassCastException before decrement runs.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "b85a314730bf459647867a15189e8c56", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "b85a314730bf459647867a15189e8c56", new Class[]{Object.class}, Object.class) : MovieNumberPicker.decrement(this.picker, (Void) obj);
    }
}
