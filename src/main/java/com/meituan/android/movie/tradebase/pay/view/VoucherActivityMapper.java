/*
 * Maps each emitted item to the result of MovieVoucherActivityCell.isCellChecked for its cell, as
 * an RxJava Func1. Like VoucherActivityCallback, it casts the item to Void, so only null items
 * pass the cast. The value returned is whatever isCellChecked gives, passed downstream unchanged.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class VoucherActivityMapper implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cell whose checked state is queried on every emission; fixed at construction.
     */
    private final MovieVoucherActivityCell cell;

    public VoucherActivityMapper(MovieVoucherActivityCell cell) {
        this.cell = cell;
    }

    public static Func1 create(MovieVoucherActivityCell cell) {
        if (PatchProxy.isSupport(new Object[]{cell}, null, changeQuickRedirect, true, "5e47b2092a45c3aadc11f684329a1323", 4611686018427387904L, new Class[]{MovieVoucherActivityCell.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{cell}, null, changeQuickRedirect, true, "5e47b2092a45c3aadc11f684329a1323", new Class[]{MovieVoucherActivityCell.class}, Func1.class);
        }
        return new VoucherActivityMapper(cell);
    }

    @Override
    public Object call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "857cd733bfcb3ed08fafdb62146ebaaf", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "857cd733bfcb3ed08fafdb62146ebaaf", new Class[]{Object.class}, Object.class);
        }
        // Called once per emission, so the result reflects the cell at that moment rather than at
        // creation.
        return MovieVoucherActivityCell.isCellChecked(cell, (Void) o);
    }
}
