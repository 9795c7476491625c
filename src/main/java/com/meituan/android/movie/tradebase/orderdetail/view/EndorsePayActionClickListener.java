/*
 * Click handler for the pay view that EndorseRefundInfoBlock.bindOrder adds to an unpaid order
 * whose unique status is 0. It keeps the block it was built for. On click it forwards that block
 * and the view to EndorseRefundInfoBlock.onPayClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EndorsePayActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance. Both create and onClick hand it to PatchProxy before
     * running their own code.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final EndorseRefundInfoBlock target;

    public EndorsePayActionClickListener(final EndorseRefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final EndorseRefundInfoBlock endorseRefundInfoBlock) {
        // A handled call returns the listener from accessDispatch. Otherwise each call creates a
        // separate listener for the given block.
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock}, null, patchRedirect, true, "b50d021671ae9c16801e64bd0425fffa", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock}, null, patchRedirect, true, "b50d021671ae9c16801e64bd0425fffa", new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new EndorsePayActionClickListener(endorseRefundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "b686e37f0ddf2fc6c20261430c45774b", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "b686e37f0ddf2fc6c20261430c45774b", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onPayClicked ignores the view. It calls actionListener.onAction only when a listener is
        // set, so a click with none set is a no-op.
        EndorseRefundInfoBlock.onPayClicked(this.target, view);
    }
}
