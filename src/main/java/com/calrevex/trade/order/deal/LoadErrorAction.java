/*
 * Rx Action1 that hands each load error from the order-list pipeline to
 * DealOrderListFragment.dispatchLoadError, which reports it on the fragment. subscribeOrders
 * installs it with doOnError after the switch to the main thread, so it runs there before retry()
 * resubscribes.
 */
package com.calrevex.trade.order.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadErrorAction implements rx.functions.Action1 {

    /**
     * Fragment whose error handling runs, fixed at construction.
     */
    private final DealOrderListFragment fragment;

    public LoadErrorAction(DealOrderListFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(DealOrderListFragment fragment) {
        return PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "701a4a0bdf04313ff0fa2bc27726de20", 4611686018427387904L, new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "701a4a0bdf04313ff0fa2bc27726de20", new Class[]{DealOrderListFragment.class}, rx.functions.Action1.class)
                : new LoadErrorAction(fragment);
    }
    /**
     * Static hook read by both PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect ;
    @Override
    public void call(Object throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "a29e2ee3a71d46d6fd957be7a6295d45", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "a29e2ee3a71d46d6fd957be7a6295d45", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        // The value is cast to Throwable; a value of another type would throw ClassCastException.
        DealOrderListFragment.dispatchLoadError(fragment, (Throwable)throwable);
    }
}
