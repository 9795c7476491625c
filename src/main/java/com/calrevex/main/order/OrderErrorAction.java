/*
 * Error callback for an Rx subscription. Each value it gets is cast to Throwable and handed, with
 * the fragment, to ShowOrderFragment.callOnAnnounceError.
 */
package com.calrevex.main.order;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderErrorAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    public OrderErrorAction(ShowOrderFragment presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns a fresh instance bound to presenter, unless PatchProxy.isSupport accepts the call,
     * in which case the result of accessDispatch is returned.
     */
    public static rx.functions.Action1 create(ShowOrderFragment presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, null, redirectInfo, true, "e70097b68ab3b6621bf383766332068d", 4611686018427387904L, new Class[]{ShowOrderFragment.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, redirectInfo, true, "e70097b68ab3b6621bf383766332068d", new Class[]{ShowOrderFragment.class}, rx.functions.Action1.class);
        }
        return new OrderErrorAction(presenter);
    }

    @Override
    public void call(Object arg0) {
        if (PatchProxy.isSupport(new Object[]{arg0}, this, redirectInfo, false, "f7f94e9987d91b5b52189d4f2794ddb9", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{arg0}, this, redirectInfo, false, "f7f94e9987d91b5b52189d4f2794ddb9", new Class[]{Object.class}, void.class);
            return;
        }
        // A value that is not a Throwable fails the cast with ClassCastException before the
        // fragment is reached.
        ShowOrderFragment.callOnAnnounceError(presenter, (Throwable) arg0);
    }
}
