/*
 * Rx Action1 that passes each refresh signal, as a Boolean, to
 * DealOrderListFragment.dispatchResetState, which may reset loadingLayout before loading starts.
 * subscribeOrders puts it first in the pipeline, ahead of the io switch, so it runs on the thread
 * that emits the signal.
 */
package com.calrevex.trade.order.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResetStateAction implements rx.functions.Action1 {

    private final DealOrderListFragment fragment;

    public ResetStateAction(DealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(DealOrderListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "ded9e407bb2ea058f9254fb84219ab57", 4611686018427387904L, new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "ded9e407bb2ea058f9254fb84219ab57", new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                : new ResetStateAction(fragment);
    }

    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;

    @Override

    public void call(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "6545c6c7e3fb3a1ff82017d78b3bc83b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "6545c6c7e3fb3a1ff82017d78b3bc83b", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        // The same Boolean later reaches requestOrders as ignoreCache.
        DealOrderListFragment.dispatchResetState(fragment, (Boolean) object);
    }
}
