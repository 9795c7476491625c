/*
 * Wraps a fragment action as a Runnable: run calls the static _lambda$null$252 with the fragment
 * held in arg$1, so the action can go anywhere a Runnable is accepted. PatchProxy is asked first
 * in both the factory and run, and a reported patch replaces the shown body.
 */
package com.calbefen.chooseunseat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$23 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment reference stays alive as long as this Runnable does, including while it waits
     * to run.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$23(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static Runnable lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "b44f6ad625719be5b5cc15a27c035b2b", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "b44f6ad625719be5b5cc15a27c035b2b", new Class[]{MYUnSeatCommonFragment.class}, Runnable.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$23(mYUnSeatCommonFragment);
    }

    @Override
    public void run() {
        // The if and else branches exclude each other, so a patched run never also calls into the
        // fragment.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ac70a7b3c0c62ded71ddb000b377432", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ac70a7b3c0c62ded71ddb000b377432", new Class[0], Void.TYPE);
        } else {
            MYUnSeatCommonFragment._lambda$null$252(this.arg$1);
        }
    }
}
