/*
 * Click listener that keeps only an activity and, on each click, passes it and the clicked view to
 * the static YPMyShowOrderDetailActivity._lambda$showLargeQRCodeView$218. lambdaFactory$ and
 * onClick both check PatchProxy first, with the shared static changeQuickRedirect, and use the
 * dispatched result instead when it reports support.
 */
package com.calbefen.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$6 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor, so one listener always forwards to the same activity.
     */
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$6(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "24f4b711a7a8f24ffd6e1690e5d0ece0", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, View.OnClickListener.class)) {
            // The dispatched object is cast and returned in place of a new listener.
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "24f4b711a7a8f24ffd6e1690e5d0ece0", new Class[]{YPMyShowOrderDetailActivity.class}, View.OnClickListener.class);
        }
        // A new instance is created on each call, with no caching.
        return new YPMyShowOrderDetailActivity$$Lambda$6(activity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "11445714ccbd36cedf0a5fb4fb039d50", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // When this branch runs, the forwarding call below is skipped for this click.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "11445714ccbd36cedf0a5fb4fb039d50", new Class[]{View.class}, Void.TYPE);
        } else {
            // Targets suffix 218, unlike YPMyShowOrderDetailActivity$$Lambda$5, which captures the
            // same single field and targets 217.
            YPMyShowOrderDetailActivity._lambda$showLargeQRCodeView$218(this.arg$1, view);
        }
    }
}
