/*
 * Forwards each value emitted to this RxJava Action1, cast to String, to selectDate on the
 * ShowDateAdapter captured at construction. The static create factory and call both let a Robust
 * patch replace their body when PatchProxy reports support.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.android.movie.tradebase.cinema.ShowDateAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class StringAction implements Action1 {

    // Robust patch redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adapter whose selected date follows the values this action receives.
     */
    private final ShowDateAdapter source;

    public StringAction(ShowDateAdapter source) {
        this.source = source;
    }

    public static Action1 create(ShowDateAdapter source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, "28f4af2627dd4a440aebdd4fca04ba86", 4611686018427387904L, new Class[]{ShowDateAdapter.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, "28f4af2627dd4a440aebdd4fca04ba86", new Class[]{ShowDateAdapter.class}, Action1.class);
        }
        return new StringAction(source);
    }

    @Override
    public void call(Object obj) {
        if (!PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "0890c7d7f0b1f3a1932461fdd30b2998", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            // A value that is not a String throws ClassCastException here. A null value passes the
            // cast and reaches selectDate as null.
            this.source.selectDate((String) obj);
        } else {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "0890c7d7f0b1f3a1932461fdd30b2998", new Class[]{Object.class}, Void.TYPE);
        }
    }
}
