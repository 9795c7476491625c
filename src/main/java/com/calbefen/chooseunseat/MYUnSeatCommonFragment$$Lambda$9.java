/*
 * Delivers a YPShowLimitResponse from an RxJava Action1 to the fragment by calling the static
 * _lambda$loadQueryOrderLimit$258 with the fragment captured in arg$1. The factory and call each
 * run a patched body instead when PatchProxy reports one.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.YPShowLimitResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$9 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The field is final, so the target fragment cannot change after construction.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$9(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        // Without a patch, each call returns a new adapter bound to the given fragment.
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "6317b0ceb5f00a322aa613671798634e", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "6317b0ceb5f00a322aa613671798634e", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$9(mYUnSeatCommonFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "324411f603f64b8170e6f203e1e5b285", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "324411f603f64b8170e6f203e1e5b285", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast needs the emitted value to be a YPShowLimitResponse or null; anything else
        // throws ClassCastException.
        MYUnSeatCommonFragment._lambda$loadQueryOrderLimit$258(this.arg$1, (YPShowLimitResponse) obj);
    }
}
