/*
 * Routes an RxJava error to the fragment. call casts its argument to Throwable and passes it, with
 * the fragment in arg$1, to the static _lambda$submit$257. Both the factory and call defer to
 * PatchProxy whenever it reports a patch.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$8 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the only captured value, so nothing is kept between one error and the next.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$8(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "6e3ef94e2ee911e1fdf407ef9596b181", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "6e3ef94e2ee911e1fdf407ef9596b181", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$8(mYUnSeatCommonFragment);
    }

    @Override
    public void call(Object obj) {
        // Void.TYPE as the declared return type means no result is expected from the patched call
        // either.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7b8355e6fdd71cc04ff9ff5bcd9d72c0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7b8355e6fdd71cc04ff9ff5bcd9d72c0", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null Throwable passes the cast and reaches the fragment as null.
        MYUnSeatCommonFragment._lambda$submit$257(this.arg$1, (Throwable) obj);
    }
}
