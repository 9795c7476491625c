/*
 * Click listener that captures an activity and an order, and on each click passes both and the
 * clicked view to the static YPMyShowOrderDetailActivity._lambda$generatePayInfoView$220.
 * Instances come from lambdaFactory$. The factory and onClick each ask PatchProxy first, using the
 * shared static changeQuickRedirect, and use the dispatched result instead when it reports
 * support.
 */
package com.calbefen.activity;

import android.view.View;

import com.calbefen.model.show.MYShowOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$8 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YPMyShowOrderDetailActivity arg$1;
    /**
     * Keeps the reference passed at construction, so later reassignment of the caller's variable
     * does not affect what this listener forwards.
     */
    private final MYShowOrder arg$2;

    public YPMyShowOrderDetailActivity$$Lambda$8(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        this.arg$1 = activity;
        this.arg$2 = order;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity, MYShowOrder order) {
        // The argument array and Class array line up by position, activity then MYShowOrder, and
        // accessDispatch below repeats them.
        if (PatchProxy.isSupport(new Object[]{activity, order}, null, changeQuickRedirect, true, "9014a7913fde6e4655da6caa6fb5e9ed", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, order}, null, changeQuickRedirect, true, "9014a7913fde6e4655da6caa6fb5e9ed", new Class[]{YPMyShowOrderDetailActivity.class, MYShowOrder.class}, View.OnClickListener.class);
        }
        // Creates a new listener per call, with no caching.
        return new YPMyShowOrderDetailActivity$$Lambda$8(activity, order);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c59965fcf62f29a424780c247e917118", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // Only one of this dispatch and the forwarding call runs per click.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c59965fcf62f29a424780c247e917118", new Class[]{View.class}, Void.TYPE);
        } else {
            // Forwards the activity, then the order, then the clicked view.
            YPMyShowOrderDetailActivity._lambda$generatePayInfoView$220(this.arg$1, this.arg$2, view);
        }
    }
}
