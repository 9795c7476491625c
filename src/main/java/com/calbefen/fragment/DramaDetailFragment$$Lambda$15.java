/*
 * Serves as an RxJava Action1 that delivers a Result to a DramaDetailFragment, together with a
 * boolean fixed when the action is made. lambdaFactory$ captures both values. call casts each
 * emitted object to Result and passes fragment, flag and result to the static
 * _lambda$getFollowStatus$23, unless PatchProxy sends the call to a patch.
 */
package com.calbefen.fragment;

import com.calbefen.net.model.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DramaDetailFragment$$Lambda$15 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DramaDetailFragment arg$1;
    /**
     * Flag fixed at creation; every emission handled by this action gets the same value.
     */
    private final boolean arg$2;

    public DramaDetailFragment$$Lambda$15(DramaDetailFragment dramaDetailFragment, boolean flag) {
        this.arg$1 = dramaDetailFragment;
        this.arg$2 = flag;
    }

    public static Action1 lambdaFactory$(DramaDetailFragment dramaDetailFragment, boolean flag) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, to fit the patch argument
        // array.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "da0a02ca4f57815a946759fc49934b76", 4611686018427387904L, new Class[]{DramaDetailFragment.class, Boolean.TYPE}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment, new Byte(flag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "da0a02ca4f57815a946759fc49934b76", new Class[]{DramaDetailFragment.class, Boolean.TYPE}, Action1.class);
        }
        return new DramaDetailFragment$$Lambda$15(dramaDetailFragment, flag);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "6f880b2bb26ff0d8cdc72c295bf7a55c", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "6f880b2bb26ff0d8cdc72c295bf7a55c", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The observable must emit Result objects; anything else throws ClassCastException
            // here, while null passes the cast.
            DramaDetailFragment._lambda$getFollowStatus$23(this.arg$1, this.arg$2, (Result) obj);
        }
    }
}
