/*
 * Wraps a YPMyShowOrderDetailActivity as a View.OnClickListener whose clicks call the activity's
 * static _lambda$generateItemInfoView$214 method with the activity and the clicked view. Creation
 * goes through lambdaFactory$, and every click first asks PatchProxy whether to divert to
 * accessDispatch.
 */
package com.calbefen.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only captured value; unlike YPMyShowOrderDetailActivity$$Lambda$3, no order is held, so
     * the target gets just the activity and the view.
     */
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$2(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static View.OnClickListener lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "80c3acf0c29ab22531dd9d6e5fb4d31d", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "80c3acf0c29ab22531dd9d6e5fb4d31d", new Class[]{YPMyShowOrderDetailActivity.class}, View.OnClickListener.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$2(activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "bb3a24886dac4c33d580879e73bd9dfa", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "bb3a24886dac4c33d580879e73bd9dfa", new Class[]{View.class}, Void.TYPE);
        } else {
            // The view argument is passed exactly as the click delivers it.
            YPMyShowOrderDetailActivity._lambda$generateItemInfoView$214(this.arg$1, view);
        }
    }
}
