/*
 * Click listener for the share button bound in OrderDetailView.bindActions. Each click goes to
 * OrderDetailView.onShareClick, which starts the activity that MovieRouter.fansMeetingShareIntent
 * builds from the bound order's show sequence number.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final OrderDetailView view;

    public ShowDetailClickListener(OrderDetailView view) {
        this.view = view;
    }

    public static View.OnClickListener create(OrderDetailView view) {
		// A patch in patchRedirect that supports this factory returns its own listener instead.
		if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "f328d45e80d205dd18a16d201045d817", 4611686018427387904L, new Class[]{OrderDetailView.class}, View.OnClickListener.class)) {
			return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "f328d45e80d205dd18a16d201045d817", new Class[]{OrderDetailView.class}, View.OnClickListener.class);
		}
        return new ShowDetailClickListener(view);
    }

    @Override
    public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "54d54d5c425e69ef737ecffb7cc843b5", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "54d54d5c425e69ef737ecffb7cc843b5", new Class[]{View.class}, Void.TYPE);
			return;
		}
        // Nothing happens if no order has been bound yet, or if the bound order has no show.
        OrderDetailView.onShareClick(view, v);
    }
}
