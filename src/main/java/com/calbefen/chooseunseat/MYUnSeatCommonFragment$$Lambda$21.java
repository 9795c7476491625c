/*
 * Bridges an RxJava error callback to the fragment. The Throwable passed to call goes, with the
 * fragment held in arg$1, to the static _lambda$loadPlays$271. When PatchProxy finds a registered
 * patch for the factory or for call, the patched path runs and the shown body is skipped.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$21 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * It is assigned once in the constructor and never reassigned.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$21(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        // With no patch, each factory call allocates a new adapter bound to the given fragment.
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "f1f8908cc8c694d14200b5123bd3f14c", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "f1f8908cc8c694d14200b5123bd3f14c", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$21(mYUnSeatCommonFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "2c3e90567e3ab5116bd4e324bf6b9942", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "2c3e90567e3ab5116bd4e324bf6b9942", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast assumes the source delivers only Throwable values or null here.
        MYUnSeatCommonFragment._lambda$loadPlays$271(this.arg$1, (Throwable) obj);
    }
}
