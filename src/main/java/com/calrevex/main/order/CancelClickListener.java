/*
 * Handles clicks on a row's cancel button. It holds the adapter and the row's order, both captured
 * when getView binds the row, and on each click passes them with the clicked view to
 * ShowOrderAdapter.dispatchCancelClick. Unlike the action listener it keeps no view holder,
 * because the adapter's cancel path reads only the order.
 */
package com.calrevex.main.order;

import android.view.View;

import com.zenvovia.model.YPShowOrderV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements View.OnClickListener {

    /**
     * Robust patch hook; a method claimed by a loaded patch runs the patch instead of its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final ShowOrderAdapter adapter;
    private final YPShowOrderV2 order;

    public CancelClickListener(ShowOrderAdapter _adapter, YPShowOrderV2 _order) {
        this.adapter = _adapter;
        this.order = _order;
    }

    public static View.OnClickListener create(ShowOrderAdapter _adapter, YPShowOrderV2 _order) {
        if (PatchProxy.isSupport(new Object[]{_adapter, _order}, null, quickRedirect, true, "73d7403090b4fc2226427fa5a29f3187", 4611686018427387904L, new Class[]{ShowOrderAdapter.class, YPShowOrderV2.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{_adapter, _order}, null, quickRedirect, true, "73d7403090b4fc2226427fa5a29f3187", new Class[]{ShowOrderAdapter.class, YPShowOrderV2.class}, View.OnClickListener.class);
        }

        return new CancelClickListener(_adapter, _order);
    }

    @Override
    public void onClick(View _view) {
        if (PatchProxy.isSupport(new Object[]{_view}, this, quickRedirect, false, "e101e80f8912c7e61d411e6bb5c47fc9", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_view}, this, quickRedirect, false, "e101e80f8912c7e61d411e6bb5c47fc9", new Class[]{View.class}, Void.TYPE);
            return;
        }

        // Debouncing and the check for a registered listener happen in the adapter, so this line
        // always forwards.
        ShowOrderAdapter.dispatchCancelClick(this.adapter, this.order, _view);
    }
}
