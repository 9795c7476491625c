/*
 * Turns an error from a collect request into a value returned to the stream. call casts the
 * incoming object to Throwable and returns whatever
 * MovieCinemaDetailActivity.accessHandleCollectError produces from it, the captured activity and
 * the flag. Instances come from create, and each method first hands control to a Robust patch when
 * one is present.
 */
package com.calrevex.trade.cinema;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CinemaDetailErrorFunc implements Func1 {
    public static ChangeQuickRedirect redirect;
    private final Activity activity;
    private final Boolean flag;

    /**
     * The argument order is activity then flag, the reverse of CinemaDetailAction, so callers must
     * match it.
     */
    public CinemaDetailErrorFunc(Activity activity, Boolean collect) {
        this.activity = activity;
        this.flag = collect;
    }

    public static Func1 create(Activity activity, Boolean collect) {
        if (PatchProxy.isSupport(new Object[]{activity, collect}, null, redirect, true, "cf18e7a9ff181a9de1c81aba391856c2", 4611686018427387904L, new Class[]{Activity.class, Boolean.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{activity, collect}, null, redirect, true, "cf18e7a9ff181a9de1c81aba391856c2", new Class[]{Activity.class, Boolean.class}, Func1.class);
        }
        return new CinemaDetailErrorFunc(activity, collect);
    }

    @Override
    public Object call(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, redirect, false, "e5ab33e0f8664b7d9b277cbed4fcef05", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{error}, this, redirect, false, "e5ab33e0f8664b7d9b277cbed4fcef05", new Class[]{Object.class}, Object.class);
        }
        // If the input is not a Throwable, the cast throws ClassCastException before the activity
        // method runs.
        return MovieCinemaDetailActivity.accessHandleCollectError(this.activity, this.flag, (Throwable) error);
    }
}
