/*
 * Adapts a click on a view into a call to AdActivity.handleNewClick, keeping only the activity it
 * was built with. Callers get an instance from lambdaFactory$. Every method first asks PatchProxy
 * whether the shared static changeQuickRedirect should take the call, and runs the plain behaviour
 * only when it should not.
 */
package com.calrevex.activity.common;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdActivity$$Lambda$1 implements View.OnClickListener {
    /**
     * Static, so one redirect covers every instance, including listeners already attached to
     * views.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never checked for null; a null activity only fails, with NullPointerException, once a click
     * arrives.
     */
    private final AdActivity arg$1;

    public AdActivity$$Lambda$1(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static View.OnClickListener get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "9de8b110cb6cc7afba74a46217fde6c8", 4611686018427387904L, new Class[]{AdActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "9de8b110cb6cc7afba74a46217fde6c8", new Class[]{AdActivity.class}, View.OnClickListener.class);
        }
        return new AdActivity$$Lambda$1(adActivity);
    }

    /**
     * Returns a new listener on each call, so two calls give distinct objects that are not equal.
     */
    public static View.OnClickListener lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "a24c55a9f19791f737015574df0c85ec", 4611686018427387904L, new Class[]{AdActivity.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "a24c55a9f19791f737015574df0c85ec", new Class[]{AdActivity.class}, View.OnClickListener.class);
        }
        return new AdActivity$$Lambda$1(adActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "c4d17a386677850c667a75593504f812", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "c4d17a386677850c667a75593504f812", new Class[]{View.class}, Void.TYPE);
        } else {
            // The clicked view is passed on unchanged.
            this.arg$1.handleNewClick(view);
        }
    }
}
