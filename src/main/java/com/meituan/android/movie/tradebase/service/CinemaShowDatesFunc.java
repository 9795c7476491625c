/*
 * Adapts a MovieShowDates value into the show-date list that MovieCinemaService.getShowDateList
 * produces, packaged as a stateless RxJava Func1 singleton. The single instance is built during
 * class initialization and handed out by getInstance. call casts its argument and delegates. Each
 * method first asks PatchProxy whether a redirect exists and, if so, returns accessDispatch's
 * result instead of running the local body.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.cinema.model.MovieShowDates;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.functions.Func1;

public final class CinemaShowDatesFunc implements Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static CinemaShowDatesFunc INSTANCE;

    static {
        // INSTANCE is assigned only on the branch where no redirect is taken, so a redirected
        // initializer skips this assignment.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f92d9534123ec73ae09a9661655d5420", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f92d9534123ec73ae09a9661655d5420", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new CinemaShowDatesFunc();
        }
    }

    public static Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fa046c130ccd406868dfd3016d2bedbd", 4611686018427387904L, new Class[0], Func1.class) ? (Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fa046c130ccd406868dfd3016d2bedbd", new Class[0], Func1.class) : INSTANCE;
    }

    @Override
    public final Object call(Object movieCinemaResponseAdapter) {
        // An argument that is not a MovieShowDates fails the cast with ClassCastException before
        // the service is reached.
        return PatchProxy.isSupport(new Object[]{movieCinemaResponseAdapter}, this, changeQuickRedirect, false, "3dce73910dd2593f7eb7b610121bc41b", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{movieCinemaResponseAdapter}, this, changeQuickRedirect, false, "3dce73910dd2593f7eb7b610121bc41b", new Class[]{Object.class}, Object.class) : MovieCinemaService.getShowDateList((MovieShowDates) movieCinemaResponseAdapter);
    }
}
