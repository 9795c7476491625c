/*
 * Provides an RxJava Action1 that forwards Throwables to a DramaDetailFragment through the static
 * _lambda$loadPlays$27. The object received is cast to Throwable and passed along with the stored
 * fragment, after PatchProxy has had the first chance to handle the call.
 */
package com.calbefen.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DramaDetailFragment$$Lambda$19 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment bound at construction and used on each call.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$19(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static Action1 lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "608cbe2533065a66ff4a7afdd7c104fa", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "608cbe2533065a66ff4a7afdd7c104fa", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new DramaDetailFragment$$Lambda$19(dramaDetailFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The Object argument goes to the patch uncast; only the local path casts it.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "7b4952c136223c7534b25aa56d253116", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "7b4952c136223c7534b25aa56d253116", new Class[]{Object.class}, Void.TYPE);
        } else {
            // An argument that is not a Throwable fails the cast with ClassCastException before
            // the helper runs.
            DramaDetailFragment._lambda$loadPlays$27(this.arg$1, (Throwable) obj);
        }
    }
}
