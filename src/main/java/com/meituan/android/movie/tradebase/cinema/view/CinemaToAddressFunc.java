/*
 * Stateless Rx function that maps each item, cast to MovieCinema, to whatever
 * MoviePoiAddressBlock.hasPhone returns for it. It captures nothing, so getInstance hands out one
 * shared instance built in the static initializer instead of creating one for each use.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CinemaToAddressFunc implements Func1 {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned once during class initialization. If PatchProxy takes the static-initializer path
     * instead, this field keeps its null default.
     */
    private static CinemaToAddressFunc INSTANCE = null;

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "4b67782f00572f4de437f397773ec8bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "4b67782f00572f4de437f397773ec8bd", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CinemaToAddressFunc();
        }
    }

    public static Func1 getInstance() {
        // Every call that PatchProxy does not divert returns the same object.
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "a392fad69311572db79c33064ad4e894", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "a392fad69311572db79c33064ad4e894", new Class[0], Func1.class) : INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A non-MovieCinema item throws ClassCastException, and null is passed to hasPhone as
        // null.
        return PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "d7609da1563a3afa479a809e6353319a", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "d7609da1563a3afa479a809e6353319a", new Class[]{Object.class}, Object.class) : MoviePoiAddressBlock.hasPhone((MovieCinema) obj);
    }
}
