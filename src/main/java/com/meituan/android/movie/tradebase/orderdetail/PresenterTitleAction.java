/*
 * An Rx Action1 that forwards each String it receives to OrderDetailFragment.onDownloadClick,
 * along with the fragment captured by create. The factory and call each defer to a PatchProxy
 * dispatch when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterTitleAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment for as long as the subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterTitleAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "1d9809680cde5e388b7654fef8372cb0", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "1d9809680cde5e388b7654fef8372cb0", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterTitleAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "3ee7897f822e1f5ee0d2e68b82902088", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "3ee7897f822e1f5ee0d2e68b82902088", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast accepts null and passes it on unchanged; any non-String value throws
            // ClassCastException.
            OrderDetailFragment.onDownloadClick(this.presenter, (String) obj);
        }
    }
}
