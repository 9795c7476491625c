/*
 * Receives an MYUserInfo from an RxJava Action1 and forwards it, with the fragment captured at
 * construction, to the static _lambda$onClick$254. Before doing so, call and the factory each ask
 * PatchProxy whether a patched replacement exists, and use it if so.
 */
package com.calbefen.chooseunseat;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class MYUnSeatCommonFragment$$Lambda$6 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment is bound once, so sending the user info to a different fragment means building
     * a new adapter.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$6(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static Action1 lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "97d99c377bc57b3ad775b75324a94a1e", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "97d99c377bc57b3ad775b75324a94a1e", new Class[]{MYUnSeatCommonFragment.class}, Action1.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$6(mYUnSeatCommonFragment);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6cc538d6127e4b0eaf35f9fa8dd82615", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6cc538d6127e4b0eaf35f9fa8dd82615", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any value that is not an MYUserInfo causes ClassCastException at this cast, while null
        // passes through.
        MYUnSeatCommonFragment._lambda$onClick$254(this.arg$1, (MYUserInfo) obj);
    }
}
