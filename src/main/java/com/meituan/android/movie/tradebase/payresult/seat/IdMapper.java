/*
 * Maps each emitted Long through SeatPayResultPresenter.pickOrderId, passing the id fixed at
 * construction first and the emitted value second; what the pair resolves to is up to the
 * presenter. create builds instances, and both create and call defer to PatchProxy when it reports
 * a replacement registered in redirect.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class IdMapper implements Func1 {
    public static ChangeQuickRedirect redirect;
    private final Long id;

    public IdMapper(Long id) {
        this.id = id;
    }
    public static Func1 create(Long id) {
        if (PatchProxy.isSupport(new Object[]{id}, null, redirect, true, "c57b62b2c6c135ee9be468e082642041", 4611686018427387904L, new Class[]{Long.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{id}, null, redirect, true, "c57b62b2c6c135ee9be468e082642041", new Class[]{Long.class}, Func1.class);
        }
        return new IdMapper(id);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, redirect, false, "cdf0b0de77d50a5b38602595874dc0d4", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, redirect, false, "cdf0b0de77d50a5b38602595874dc0d4", new Class[]{Object.class}, Object.class);
        }
        // The item must be a Long or null; any other type throws ClassCastException.
        return SeatPayResultPresenter.pickOrderId(this.id, (Long) obj);
    }
}
