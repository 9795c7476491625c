/*
 * Adapts EndorseRefundInfoBlock.onRefundingClicked into a View.OnClickListener bound to one block.
 * Each click forwards that block and the clicked view to the static handler.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FirstActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The block passed back on every click; it is held by reference for as long as the listener
     * lives.
     */
    private final EndorseRefundInfoBlock presenter;

    public FirstActionClickListener(EndorseRefundInfoBlock presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EndorseRefundInfoBlock presenter) {
        // Unless a patch is registered through PatchProxy, create returns a new listener on each
        // call, so listeners are not shared between blocks.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "a4e93574371421b6ab20c71139c07652", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "a4e93574371421b6ab20c71139c07652", new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new FirstActionClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        // A registered patch takes over the click; otherwise the block and the clicked view go to
        // the refunding handler.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3f9109e18174c6b3bfcbf3aef18f669d", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3f9109e18174c6b3bfcbf3aef18f669d", new Class[]{View.class}, Void.TYPE);
        } else {
            EndorseRefundInfoBlock.onRefundingClicked(this.presenter, view);
        }
    }
}
