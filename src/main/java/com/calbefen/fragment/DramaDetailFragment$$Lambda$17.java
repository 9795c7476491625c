/*
 * Makes an RxJava Action1 that feeds MYUserInfo values to a DramaDetailFragment. lambdaFactory$
 * stores the fragment. Each call casts its argument to MYUserInfo and hands both to the static
 * _lambda$onClick$25, unless PatchProxy diverts the call.
 */
package com.calbefen.fragment;

import com.drarevel.account.model.MYUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DramaDetailFragment$$Lambda$17 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment captured once; the emitted user info is the only per-call input.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$17(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static Action1 lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // A patch that claims the factory must return an Action1, as the cast on its result
        // requires.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "c18d54258c603610ef0d25dddc64dfde", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "c18d54258c603610ef0d25dddc64dfde", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new DramaDetailFragment$$Lambda$17(dramaDetailFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "093a806b79c2d5c712892ee871594133", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "093a806b79c2d5c712892ee871594133", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MYUserInfo throws ClassCastException here; null passes through
            // to the helper.
            DramaDetailFragment._lambda$onClick$25(this.arg$1, (MYUserInfo) obj);
        }
    }
}
