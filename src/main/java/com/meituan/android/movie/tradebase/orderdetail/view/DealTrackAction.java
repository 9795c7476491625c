/*
 * Holds one shared RxJava action that sends the deal click statistic for each jump URL the deal
 * row emits. OrderRelationView.observeRelations attaches it with doOnNext, so the statistic is
 * sent before subscribers receive the URL. The action keeps no per-view state, so one instance
 * serves every view.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class DealTrackAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the static initializer and returned by getInstance.
     */
    private static DealTrackAction instance;

    static {
        // The Robust PatchProxy is asked whether a patch is registered in changeQuickRedirect; if
        // so, the patch runs and the plain assignment is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0d494613f3161c13dfecf343f2c2523a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0d494613f3161c13dfecf343f2c2523a", new Class[0], Void.TYPE);
        } else {
            instance = new DealTrackAction();
        }
    }

    public static Action1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2b94b3ca3d49af53f978a0dffcabc588", 4611686018427387904L, new Class[0], Action1.class)) {
            return (Action1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2b94b3ca3d49af53f978a0dffcabc588", new Class[0], Action1.class);
        }
        return instance;
    }

    @Override
    public void call(Object obj) {
        // When a patch is registered it replaces the body; otherwise the emitted value, a jump
        // URL, is cast to String and passed on.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "5c07c3ae63ab1d3eb53fc9535ec47ddc", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "5c07c3ae63ab1d3eb53fc9535ec47ddc", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The deal event text is resolved through the application context, as the discount
            // event's is through the view's.
            OrderRelationView.trackDealClick((String) obj);
        }
    }
}
