/*
 * RxJava Func1 that maps each incoming item to the result of MovieNumberPicker.increment for the
 * picker captured at creation. That result becomes the next item downstream. Callers obtain it
 * through create. Both create and call check PatchProxy first, and an installed redirect supplies
 * the return value instead.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickerChangeFunc implements rx.functions.Func1 {
    /**
     * Static redirect handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Picker every emitted item is applied to.
     */
    private final MovieNumberPicker picker;

    public PickerChangeFunc(MovieNumberPicker movieNumberPicker) {
        this.picker = movieNumberPicker;
    }

    public static rx.functions.Func1 create(MovieNumberPicker movieNumberPicker) {
        return PatchProxy.isSupport(new Object[]{movieNumberPicker}, null, changeRedirect, true, "073c2a6a2740ac6e6e261c13779a3ff6", 4611686018427387904L, new Class[]{MovieNumberPicker.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{movieNumberPicker}, null, changeRedirect, true, "073c2a6a2740ac6e6e261c13779a3ff6", new Class[]{MovieNumberPicker.class}, rx.functions.Func1.class) : new PickerChangeFunc(movieNumberPicker);
    }

    @Override
    public Object call(Object obj) {
        // Void has no instances, so only null passes the cast; any other object throws
        // ClassCastException before increment runs.
        return PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "13b61a9b59774fdc34a9ff7a59fe92b0", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "13b61a9b59774fdc34a9ff7a59fe92b0", new Class[]{Object.class}, Object.class) : MovieNumberPicker.increment(this.picker, (Void) obj);
    }
}
