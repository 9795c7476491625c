/*
 * Success callback for an RxJava subscription. It casts each received value to OrderCancelWrapper
 * and passes it, together with the order id captured at creation, to
 * ShowOrderFragment.callOnCancelResult on the captured fragment. Because the id is fixed when the
 * action is built, one instance serves a single order.
 */
package com.calrevex.main.order;

import com.calrevex.model.drama.OrderCancelWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class CancelResultAction implements Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final ShowOrderFragment presenter;
    /**
     * Order id handed unchanged to callOnCancelResult alongside each result.
     */
    private final String orderId;

    public CancelResultAction(ShowOrderFragment _presenter, String _orderId) {
        this.presenter = _presenter;
        this.orderId = _orderId;
    }

    public static Action1 create(ShowOrderFragment _presenter, String _orderId) {
        if (PatchProxy.isSupport(new Object[]{_presenter, _orderId}, null, quickRedirect, true, "3a9ec3221086cba63d3eb2076b74d67c", 4611686018427387904L, new Class[]{ShowOrderFragment.class, String.class}, Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[]{_presenter, _orderId}, null, quickRedirect, true, "3a9ec3221086cba63d3eb2076b74d67c", new Class[]{ShowOrderFragment.class, String.class}, Action1.class);
        }

        return new CancelResultAction(_presenter, _orderId);
    }

    @Override
    public void call(Object _wrapper) {
        if (PatchProxy.isSupport(new Object[]{_wrapper}, this, quickRedirect, false, "526c67fe89f10be8d59e05fdcd8953eb", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{_wrapper}, this, quickRedirect, false, "526c67fe89f10be8d59e05fdcd8953eb", new Class[]{Object.class}, Void.TYPE);
            return;
        }

        ShowOrderFragment.callOnCancelResult(this.presenter, this.orderId, (OrderCancelWrapper) _wrapper);
    }
}
