/*
 * Click handler for the endorse view that EndorseRefundInfoBlock.bindOrder adds when a paid
 * order's migrate node is shown and allowed. It keeps the block it was built for. On click it
 * forwards that block and the clicked view to EndorseRefundInfoBlock.onEndorseClicked.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EndorseActionClickListener implements View.OnClickListener {
    /**
     * Static and shared by every instance. Both create and onClick pass it to PatchProxy.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final EndorseRefundInfoBlock target;

    public EndorseActionClickListener(final EndorseRefundInfoBlock target) {
        this.target = target;
    }

    public static View.OnClickListener create(final EndorseRefundInfoBlock endorseRefundInfoBlock) {
        // When PatchProxy.isSupport accepts the call, the listener from accessDispatch is
        // returned. Otherwise a new listener is built around the given block, which is stored with
        // no null check.
        if (PatchProxy.isSupport(new Object[]{endorseRefundInfoBlock}, null, patchRedirect, true, "af72208765ef24a5234a98a41857c166", 4611686018427387904L, new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{endorseRefundInfoBlock}, null, patchRedirect, true, "af72208765ef24a5234a98a41857c166", new Class[]{EndorseRefundInfoBlock.class}, View.OnClickListener.class);
        }
        return new EndorseActionClickListener(endorseRefundInfoBlock);
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "797cd62f289af89d4da203f1b1d87623", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "797cd62f289af89d4da203f1b1d87623", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // onEndorseClicked does not read the view. It calls actionListener.onEndorse only when a
        // listener is set, so a click before one is attached does nothing.
        EndorseRefundInfoBlock.onEndorseClicked(this.target, view);
    }
}
