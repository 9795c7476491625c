/*
 * Starts a collect request from a stream value. create captures a cinema id and an activity. call
 * casts the incoming value to Boolean and returns what
 * MovieCinemaDetailActivity.accessRequestCollect builds from the id, the activity and that
 * Boolean. Both methods check for a Robust patch before running their own body.
 */
package com.calrevex.trade.cinema;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CinemaDetailFunc implements Func1 {
    public static ChangeQuickRedirect redirect;
    private final Activity activity;
    private final long cinemaId;

    public CinemaDetailFunc(long cinemaId, Activity activity) {
        this.cinemaId = cinemaId;
        this.activity = activity;
    }

    public static Func1 create(long cinemaId, Activity activity) {
        // The long id is boxed into the Object array because PatchProxy takes its arguments as
        // Objects; Long.TYPE records the primitive parameter type.
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), activity}, null, redirect, true, "721d6ee6f214f34cbb0ebb02cbfc9991", 4611686018427387904L, new Class[]{Long.TYPE, Activity.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), activity}, null, redirect, true, "721d6ee6f214f34cbb0ebb02cbfc9991", new Class[]{Long.TYPE, Activity.class}, Func1.class);
        }
        return new CinemaDetailFunc(cinemaId, activity);
    }

    @Override
    public Object call(Object collect) {
        if (PatchProxy.isSupport(new Object[]{collect}, this, redirect, false, "1c80b36100893c151b65d4500929a714", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{collect}, this, redirect, false, "1c80b36100893c151b65d4500929a714", new Class[]{Object.class}, Object.class);
        }
        // The cinema id is fixed at creation, so a function built for one cinema always requests
        // with that id.
        return MovieCinemaDetailActivity.accessRequestCollect(this.cinemaId, this.activity, (Boolean) collect);
    }
}
