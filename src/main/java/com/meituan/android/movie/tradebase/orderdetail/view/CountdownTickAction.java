/*
 * Per-second callback for the order-detail countdown. create captures three things when the timer
 * starts: the view, the millisecond gap to the show's start, and the label to write. Each call
 * then passes that fixed gap and the tick count to OrderDetailView.updateCountdown, which
 * subtracts the elapsed seconds and renders what is left.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownTickAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final OrderDetailView view;
    /**
     * Set once when the subscription is made and never updated, so elapsed time comes from the
     * tick count rather than from the clock.
     */
    private final long remainingMillis;
    private final TextView timeView;

    public CountdownTickAction(OrderDetailView view, long remainingMillis, TextView timeView) {
        this.view = view;
        this.remainingMillis = remainingMillis;
        this.timeView = timeView;
    }

    public static rx.functions.Action1 create(OrderDetailView view, long remainingMillis, TextView timeView) {
		if (PatchProxy.isSupport(new Object[]{view, new Long(remainingMillis), timeView}, null, patchRedirect, true, "f2c388e9a8cf809307d0515c1dc0e634", 4611686018427387904L, new Class[]{OrderDetailView.class, long.class, TextView.class}, rx.functions.Action1.class)) {
			return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{view, new Long(remainingMillis), timeView}, null, patchRedirect, true, "f2c388e9a8cf809307d0515c1dc0e634", new Class[]{OrderDetailView.class, long.class, TextView.class}, rx.functions.Action1.class);
		}
        return new CountdownTickAction(view, remainingMillis, timeView);
    }

    @Override
    public void call(Object tick) {
		if (PatchProxy.isSupport(new Object[]{tick}, this, patchRedirect, false, "b7368ad9d5ea5ba0192b744a1ce06df7", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{tick}, this, patchRedirect, false, "b7368ad9d5ea5ba0192b744a1ce06df7", new Class[]{Object.class}, Void.TYPE);
			return;
		}
        // Observable.interval emits Long counts 0, 1, 2 and so on, so the cast holds. Tick 0
        // arrives at once and shows the full captured gap.
        OrderDetailView.updateCountdown(view, remainingMillis, timeView, (Long) tick);
    }
}
