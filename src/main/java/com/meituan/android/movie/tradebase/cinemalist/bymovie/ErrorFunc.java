/*
 * Shared, stateless function that maps a Throwable to the value
 * CinemaListByMoviePresenter.fallbackCinema returns for it. It needs no presenter, so getInstance
 * returns a single instance made in the static initializer. PatchProxy may divert the initializer,
 * getInstance and call.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class ErrorFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned only by the static initializer. If PatchProxy takes that path instead, this field
     * stays null.
     */
    private static ErrorFunc INSTANCE = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "0b15ea07a0e458ca2f7e6dea2a223eee", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "0b15ea07a0e458ca2f7e6dea2a223eee", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new ErrorFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "f7a5df823fbe62b25dcd5f517c0259da", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "f7a5df823fbe62b25dcd5f517c0259da", new Class[0], Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Only the Throwable reaches fallbackCinema; nothing else about the failure is passed
        // along. A non-Throwable item throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "1caf19265d7aa0a1ba5296196f3d8cb3", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "1caf19265d7aa0a1ba5296196f3d8cb3", new Class[]{Object.class}, Object.class) : CinemaListByMoviePresenter.fallbackCinema((Throwable) obj);
    }
}
