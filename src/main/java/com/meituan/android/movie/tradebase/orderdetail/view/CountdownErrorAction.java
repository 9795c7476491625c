/*
 * Error callback for the order-detail countdown subscription. It holds the view that started the
 * timer. When the interval stream fails, it passes the Throwable to
 * OrderDetailView.logCountdownError.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final OrderDetailView view;

    public CountdownErrorAction(OrderDetailView view) {
        this.view = view;
    }

    public static rx.functions.Action1 create(OrderDetailView view) {
		// If patchRedirect is set and reports support for this factory, the patched version builds
		// the action and the constructor below is never reached.
		if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, "2010fd1dd768fa50e6eab8d369818989", 4611686018427387904L, new Class[]{OrderDetailView.class}, rx.functions.Action1.class)) {
			return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, "2010fd1dd768fa50e6eab8d369818989", new Class[]{OrderDetailView.class}, rx.functions.Action1.class);
		}
        return new CountdownErrorAction(view);
    }

    @Override
    public void call(Object error) {
		if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "f8b48f18f77c1727aaedc67d09df2610", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "f8b48f18f77c1727aaedc67d09df2610", new Class[]{Object.class}, Void.TYPE);
			return;
		}
        // Rx delivers only Throwables on the error path, so the cast holds. The stored view
        // supplies the context used as the log source.
        OrderDetailView.logCountdownError(view, (Throwable) error);
    }
}
