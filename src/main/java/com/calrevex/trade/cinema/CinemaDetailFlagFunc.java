/*
 * Maps a Boolean collect result to another stream value by passing the captured flag and the
 * result to MovieCinemaDetailActivity.accessDispatchCollectOnNext and returning its output. It
 * holds no activity, only the flag fixed at construction through create. Both create and call
 * yield to a Robust patch first when PatchProxy reports one.
 */
package com.calrevex.trade.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class CinemaDetailFlagFunc implements Func1 {
    public static ChangeQuickRedirect redirect;
    private final Boolean flag;

    public CinemaDetailFlagFunc(Boolean collect) {
        this.flag = collect;
    }

    public static Func1 create(Boolean collect) {
        if (PatchProxy.isSupport(new Object[]{collect}, null, redirect, true, "3a994cb3e654056d3bf1a38d839532e3", 4611686018427387904L, new Class[]{Boolean.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{collect}, null, redirect, true, "3a994cb3e654056d3bf1a38d839532e3", new Class[]{Boolean.class}, Func1.class);
        }
        return new CinemaDetailFlagFunc(collect);
    }

    @Override
    public Object call(Object success) {
        if (PatchProxy.isSupport(new Object[]{success}, this, redirect, false, "feb52b68851f8853f13a3fdc00538c06", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{success}, this, redirect, false, "feb52b68851f8853f13a3fdc00538c06", new Class[]{Object.class}, Object.class);
        }
        // A non-Boolean input fails the cast with ClassCastException before the activity method is
        // reached.
        return MovieCinemaDetailActivity.accessDispatchCollectOnNext(this.flag, (Boolean) success);
    }
}
