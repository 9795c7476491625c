/*
 * Adapts EndorseRefundInfoBlock.onRefundSucceededClicked into a View.OnClickListener tied to one
 * block. Every click hands that block and the clicked view to the static handler.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SecondActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The block handed back on each click; the listener holds this reference and no other state.
     */
    private final EndorseRefundInfoBlock presenter;

    public SecondActionClickListener(EndorseRefundInfoBlock presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(EndorseRefundInfoBlock presenter) {
        // Unless PatchProxy reports a registered patch, create makes a fresh listener per call,
        // bound to the given block.
        if (PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "f64af3b8b84a3edcc0f2fe7109aaa0b0", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "f64af3b8b84a3edcc0f2fe7109aaa0b0", new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new SecondActionClickListener(presenter);
    }

    @Override
    public void onClick(View view) {
        // A registered patch replaces this body; otherwise the block and the clicked view go to
        // the refund-succeeded handler.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "735e5b7eb5bb4b19eccd1039db058aa6", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "735e5b7eb5bb4b19eccd1039db058aa6", new Class[]{View.class}, Void.TYPE);
        } else {
            EndorseRefundInfoBlock.onRefundSucceededClicked(this.presenter, view);
        }
    }
}
