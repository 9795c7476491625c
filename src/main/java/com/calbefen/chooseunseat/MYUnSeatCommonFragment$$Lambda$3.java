/*
 * Turns the fragment into a CommonLoadView.CommonLoadListener. commonLoad takes no arguments and
 * calls the static _lambda$initListener$250 with the fragment saved at construction. The factory
 * and commonLoad each check PatchProxy first and run the patched version instead when one is
 * reported.
 */
package com.calbefen.chooseunseat;

import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$3 implements CommonLoadView.CommonLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This holds all the state the listener needs, since commonLoad brings no values of its own.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$3(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static CommonLoadView.CommonLoadListener lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        // Each unpatched call yields a distinct listener, so two factory calls return different
        // objects.
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "4cf70e2e73356004fa4193078fbb7a41", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, CommonLoadView.CommonLoadListener.class)) {
            return (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "4cf70e2e73356004fa4193078fbb7a41", new Class[]{MYUnSeatCommonFragment.class}, CommonLoadView.CommonLoadListener.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$3(mYUnSeatCommonFragment);
    }

    @Override
    public void commonLoad() {
        // The empty argument and class arrays match commonLoad having no parameters.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7adb6ab72b2aed6c7c0d2115347a66c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7adb6ab72b2aed6c7c0d2115347a66c1", new Class[0], Void.TYPE);
        } else {
            // This line is reached only when PatchProxy reports no patch.
            MYUnSeatCommonFragment._lambda$initListener$250(this.arg$1);
        }
    }
}
