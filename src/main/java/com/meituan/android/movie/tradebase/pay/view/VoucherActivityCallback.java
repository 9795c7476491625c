/*
 * Calls MovieVoucherActivityCell.toggleChecked on its cell each time an RxJava stream emits. As an
 * Action1 it returns nothing. The emitted item is cast to Void, so the stream must emit null
 * items; any other object makes the cast throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class VoucherActivityCallback implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cell handed to toggleChecked on every emission; fixed at construction.
     */
    private final MovieVoucherActivityCell cell;

    public VoucherActivityCallback(MovieVoucherActivityCell cell) {
        this.cell = cell;
    }

    public static Action1 create(MovieVoucherActivityCell cell) {
        if (PatchProxy.isSupport(new Object[]{cell}, null, changeQuickRedirect, true, "dfe48be22587a03dd277c04697f06196", 4611686018427387904L, new Class[]{MovieVoucherActivityCell.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{cell}, null, changeQuickRedirect, true, "dfe48be22587a03dd277c04697f06196", new Class[]{MovieVoucherActivityCell.class}, Action1.class);
        }
        return new VoucherActivityCallback(cell);
    }

    @Override
    public void call(Object o) {
        // When a patch is loaded for call, it runs instead and the toggle below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "48e50b256264a3b5e388b9133182af8b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "48e50b256264a3b5e388b9133182af8b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The static helper receives the cell and the Void item; each emission triggers it
            // exactly once.
            MovieVoucherActivityCell.toggleChecked(cell, (Void) o);
        }
    }
}
