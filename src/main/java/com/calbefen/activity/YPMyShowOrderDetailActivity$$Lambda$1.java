/*
 * Wraps a YPMyShowOrderDetailActivity so that a CommonLoadView reload callback ends in the
 * activity's static _lambda$findViewBefor$213 method. Callers get an instance through
 * lambdaFactory$. Each commonLoad call first asks PatchProxy whether a replacement is registered
 * before it runs the default path.
 */
package com.calbefen.activity;

import com.calbefen.view.CommonLoadView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YPMyShowOrderDetailActivity$$Lambda$1 implements CommonLoadView.CommonLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity captured at construction. It is final and is passed unchanged to the activity
     * method on every commonLoad call.
     */
    private final YPMyShowOrderDetailActivity arg$1;

    public YPMyShowOrderDetailActivity$$Lambda$1(YPMyShowOrderDetailActivity activity) {
        this.arg$1 = activity;
    }

    public static CommonLoadView.CommonLoadListener lambdaFactory$(YPMyShowOrderDetailActivity activity) {
        // PatchProxy.isSupport is given the static changeQuickRedirect, which all instances share;
        // when it returns true, the object from accessDispatch is returned and no new wrapper is
        // built.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "2917b3bb782e8a01ee106291b28857f4", 4611686018427387904L, new Class[]{YPMyShowOrderDetailActivity.class}, CommonLoadView.CommonLoadListener.class)) {
            return (CommonLoadView.CommonLoadListener) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "2917b3bb782e8a01ee106291b28857f4", new Class[]{YPMyShowOrderDetailActivity.class}, CommonLoadView.CommonLoadListener.class);
        }
        return new YPMyShowOrderDetailActivity$$Lambda$1(activity);
    }

    @Override // com.calbefen.view.CommonLoadView.CommonLoadListener
    public void commonLoad() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e568ec906730643b49e5a156192bc771", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e568ec906730643b49e5a156192bc771", new Class[0], Void.TYPE);
        } else {
            YPMyShowOrderDetailActivity._lambda$findViewBefor$213(this.arg$1);
        }
    }
}
