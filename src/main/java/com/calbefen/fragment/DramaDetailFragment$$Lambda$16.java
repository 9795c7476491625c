/*
 * Wraps a DramaDetailFragment as an RxJava Action1 that receives a Throwable. call casts the
 * object it gets and gives the fragment and the throwable to the static
 * _lambda$getFollowStatus$24, with PatchProxy checked first.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DramaDetailFragment$$Lambda$16 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment that the throwable is reported to through the static helper.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$16(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static Action1 lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "b3ac0cc23ab91f51652de5f41237ad49", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "b3ac0cc23ab91f51652de5f41237ad49", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new DramaDetailFragment$$Lambda$16(dramaDetailFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The patch is told the parameter type is Object.class, because call takes a plain Object,
        // not a Throwable.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "dd1fe7c8bf2af277523a4a928d6efe4a", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "dd1fe7c8bf2af277523a4a928d6efe4a", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast limits this action to streams that deliver Throwables; any other object
            // fails with ClassCastException.
            DramaDetailFragment._lambda$getFollowStatus$24(this.arg$1, (Throwable) obj);
        }
    }
}
