/*
 * Success callback for a pre-pay request. It keeps a String fixed at creation and, for each
 * emitted MYPrePayInfoResponse, calls ShowOrderFragment.callOnPrePayResult with the fragment, that
 * string and the response.
 */
package com.calrevex.main.order;

import com.zenvovia.model.MYPrePayInfoResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OrderPrePayAction implements rx.functions.Action1 {

    public static ChangeQuickRedirect redirectInfo;
    private final ShowOrderFragment presenter;

    /**
     * Stored per instance, so each subscription keeps its own value next to its response.
     */
    private final String value;

    public OrderPrePayAction(ShowOrderFragment presenter, String value) {
        this.presenter = presenter;
        this.value = value;
    }

    public static rx.functions.Action1 create(ShowOrderFragment presenter, String value) {
        // value may be null; it is stored and forwarded without any check.
        if (PatchProxy.isSupport(new Object[]{presenter, value}, null, redirectInfo, true, "17739519cdd29e2ed1130a4d99476d75", 4611686018427387904L, new Class[]{ShowOrderFragment.class, String.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{presenter, value}, null, redirectInfo, true, "17739519cdd29e2ed1130a4d99476d75", new Class[]{ShowOrderFragment.class, String.class}, rx.functions.Action1.class);
        }
        return new OrderPrePayAction(presenter, value);
    }

    @Override
    public void call(Object arg0) {
        if (PatchProxy.isSupport(new Object[]{arg0}, this, redirectInfo, false, "e73b25177eaab622a7ac764935f8fc15", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{arg0}, this, redirectInfo, false, "e73b25177eaab622a7ac764935f8fc15", new Class[]{Object.class}, void.class);
            return;
        }
        // A value that is not a MYPrePayInfoResponse throws ClassCastException here; null passes
        // the cast and reaches the fragment method.
        ShowOrderFragment.callOnPrePayResult(presenter, value, (MYPrePayInfoResponse) arg0);
    }
}
