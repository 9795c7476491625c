/*
 * Links an RxJava Action1 carrying YPShowUnSeatListResponse values to a DramaDetailFragment. Each
 * emission is cast to that response type and passed, with the stored fragment, to the static
 * _lambda$loadPlays$26. PatchProxy can take over either the factory or the call.
 */
package com.calbefen.fragment;

import com.calbefen.model.show.YPShowUnSeatListResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DramaDetailFragment$$Lambda$18 implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment that receives every response delivered through this action.
     */
    private final DramaDetailFragment arg$1;

    public DramaDetailFragment$$Lambda$18(DramaDetailFragment dramaDetailFragment) {
        this.arg$1 = dramaDetailFragment;
    }

    public static Action1 lambdaFactory$(DramaDetailFragment dramaDetailFragment) {
        // Passes the factory argument together with its class, so a patch can rebuild the call
        // with matching types.
        if (PatchProxy.isSupport(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "7557d463295a661e003450b96613f811", 4611686018427387904L, new Class[]{DramaDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{dramaDetailFragment}, null, changeQuickRedirect, true, "7557d463295a661e003450b96613f811", new Class[]{DramaDetailFragment.class}, Action1.class);
        }
        return new DramaDetailFragment$$Lambda$18(dramaDetailFragment);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "542ad393a927215fa979ca291c3ae37d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "542ad393a927215fa979ca291c3ae37d", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast ties this action to streams of YPShowUnSeatListResponse; any other type
            // throws ClassCastException.
            DramaDetailFragment._lambda$loadPlays$26(this.arg$1, (YPShowUnSeatListResponse) obj);
        }
    }
}
