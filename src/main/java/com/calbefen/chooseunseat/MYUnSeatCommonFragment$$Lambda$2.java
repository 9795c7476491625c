/*
 * Turns a MYUnSeatCommonFragment into an Android View.OnClickListener. lambdaFactory$ captures the
 * fragment in a new listener. Each onClick then passes that fragment and the clicked view to the
 * fragment's static _lambda$showStockOutView$249. Both methods defer to PatchProxy.accessDispatch
 * first when isSupport reports a redirect.
 */
package com.calbefen.chooseunseat;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once in the constructor, so clicks on any view using this listener reach the same
     * fragment.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$2(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static View.OnClickListener lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // When a redirect is supported, this returns the listener from accessDispatch and builds
        // none.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "bb1fa0ef1e28e4822e6e614f17415b28", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, View.OnClickListener.class)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "bb1fa0ef1e28e4822e6e614f17415b28", new Class[]{MYUnSeatCommonFragment.class}, View.OnClickListener.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$2(fragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6bbee831efa60ff2b367ad72ab03d74e", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6bbee831efa60ff2b367ad72ab03d74e", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The clicked view is forwarded as given, so the handler can tell which view fired it.
        MYUnSeatCommonFragment._lambda$showStockOutView$249(this.arg$1, view);
    }
}
