/*
 * Wraps a collect flag and an activity into an RxJava Action1 so that a stream step can report a
 * collect result back to MovieCinemaDetailActivity. create builds the instance. call casts the
 * emitted value to Boolean and passes it, with the captured flag and activity, to
 * accessDispatchCollectResult. Both methods defer to a Robust patch when PatchProxy reports one.
 */
package com.calrevex.trade.cinema;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CinemaDetailAction implements Action1 {
    public static ChangeQuickRedirect redirect;
    private final Activity activity;
    private final Boolean flag;

    public CinemaDetailAction(Boolean collect, Activity activity) {
        this.flag = collect;
        this.activity = activity;
    }

    public static Action1 create(Boolean collect, Activity activity) {
        if (PatchProxy.isSupport(new Object[]{collect, activity}, null, redirect, true, "9f04b718e2a148be8d456ef44125597b", 4611686018427387904L, new Class[]{Boolean.class, Activity.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{collect, activity}, null, redirect, true, "9f04b718e2a148be8d456ef44125597b", new Class[]{Boolean.class, Activity.class}, Action1.class);
        }
        return new CinemaDetailAction(collect, activity);
    }

    @Override
    public void call(Object success) {
        if (PatchProxy.isSupport(new Object[]{success}, this, redirect, false, "df8d531f77dddf3bfb6410fe01359678", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{success}, this, redirect, false, "df8d531f77dddf3bfb6410fe01359678", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast throws ClassCastException if the stream emits anything other than a Boolean; a
        // null value is passed on as null.
        MovieCinemaDetailActivity.accessDispatchCollectResult(this.flag, this.activity, (Boolean) success);
    }
}
