/*
 * Connects play selection in PlayViewGroup to the fragment. onPlayClick passes the clicked
 * YPShowsItem, along with the fragment in arg$1, to the static _lambda$initPlayView$253. The
 * factory builds a new listener per call, and both the factory and onPlayClick yield to PatchProxy
 * when it reports a patch.
 */
package com.calbefen.chooseunseat;

import com.calbefen.model.show.YPShowsItem;
import com.calbefen.view.pv.PlayViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$5 implements PlayViewGroup.ITicketPlayClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This captured fragment is the listener's only state.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$5(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        this.arg$1 = mYUnSeatCommonFragment;
    }

    public static PlayViewGroup.ITicketPlayClickListener lambdaFactory$(MYUnSeatCommonFragment mYUnSeatCommonFragment) {
        if (PatchProxy.isSupport(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "0a898a95e032ca27eea2d1f9d809f960", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, PlayViewGroup.ITicketPlayClickListener.class)) {
            return (PlayViewGroup.ITicketPlayClickListener) PatchProxy.accessDispatch(new Object[]{mYUnSeatCommonFragment}, null, changeQuickRedirect, true, "0a898a95e032ca27eea2d1f9d809f960", new Class[]{MYUnSeatCommonFragment.class}, PlayViewGroup.ITicketPlayClickListener.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$5(mYUnSeatCommonFragment);
    }

    @Override
    public void onPlayClick(YPShowsItem yPShowsItem) {
        // The item goes into an Object array and its declared type into a Class array, position by
        // position, so PatchProxy can match the method signature.
        if (PatchProxy.isSupport(new Object[]{yPShowsItem}, this, changeQuickRedirect, false, "b61dda7297f9866e0c7d533c56bbdef9", 4611686018427387904L, new Class[]{YPShowsItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{yPShowsItem}, this, changeQuickRedirect, false, "b61dda7297f9866e0c7d533c56bbdef9", new Class[]{YPShowsItem.class}, Void.TYPE);
            return;
        }
        // The item reaches the fragment as given, with no check here, so a null item is passed
        // through too.
        MYUnSeatCommonFragment._lambda$initPlayView$253(this.arg$1, yPShowsItem);
    }
}
