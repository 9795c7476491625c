/*
 * Click listener that keeps only an activity and, on each click, passes it and the clicked view to
 * the static YPMyShowOrderDetailActivity._lambda$showLargeQRCodeView$217. lambdaFactory$ and
 * onClick both first consult PatchProxy with the shared static changeQuickRedirect, and return or
 * run the dispatched result instead when it reports support.
 */
package com.calbefen.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$5 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never reassigned, so the activity stays strongly reachable
     * for as long as anything holds this listener.
     */
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$5(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "22152dcb9119ff74f7b7b4d0dcac877e", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, View.OnClickListener.class)) {
            // The dispatched result is cast to View.OnClickListener and replaces the normal
            // construction.
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "22152dcb9119ff74f7b7b4d0dcac877e", new Class[]{YPMyShowOrderDetailActivity.class}, View.OnClickListener.class);
        }
        // Builds a new listener on every call, without caching.
        return new YPMyShowOrderDetailActivity$$Lambda$5(activity);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0b7dcd6fd69da20e15b04c3f5a7df543", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            // Exactly one path runs per click: either this dispatch or the forwarding call below.
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0b7dcd6fd69da20e15b04c3f5a7df543", new Class[]{View.class}, Void.TYPE);
        } else {
            // Targets the method with suffix 217, unlike the otherwise identical listener in
            // YPMyShowOrderDetailActivity$$Lambda$6.
            YPMyShowOrderDetailActivity._lambda$showLargeQRCodeView$217(this.arg$1, view);
        }
    }
}
