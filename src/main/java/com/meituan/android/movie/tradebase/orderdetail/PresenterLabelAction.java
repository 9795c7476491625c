/*
 * An Rx Action1 that forwards each String it receives to OrderDetailFragment.onCinemaPhoneClick,
 * along with the fragment captured by create. The factory and call each defer to a PatchProxy
 * dispatch when one is reported.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PresenterLabelAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the fragment for as long as the subscription keeps this action.
     */
    private final OrderDetailFragment presenter;

    public PresenterLabelAction(OrderDetailFragment orderDetailFragment) {
        this.presenter = orderDetailFragment;
    }

    public static Action1 create(OrderDetailFragment orderDetailFragment) {
        if (PatchProxy.isSupport(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "fc3eb48b3639f113496fe608b99cb708", 4611686018427387904L, new Class[]{OrderDetailFragment.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{orderDetailFragment}, null, changeQuickRedirect, true, "fc3eb48b3639f113496fe608b99cb708", new Class[]{OrderDetailFragment.class}, Action1.class);
        }
        return new PresenterLabelAction(orderDetailFragment);
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "a2411ca7d142dc43ab3695af3a676477", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "a2411ca7d142dc43ab3695af3a676477", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast accepts null and passes it through unchanged; any non-String value throws
            // ClassCastException.
            OrderDetailFragment.onCinemaPhoneClick(this.presenter, (String) obj);
        }
    }
}
