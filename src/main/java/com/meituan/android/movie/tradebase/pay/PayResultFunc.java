/*
 * Func1 that turns a click event, a Void item, into the result of
 * DealSelectionDialog.createIntentFromClick for the dialog captured at creation. Both call and
 * create defer to PatchProxy.accessDispatch when changeQuickRedirect supports them.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PayResultFunc implements Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DealSelectionDialog presenter;

    @Override
    public Object call(Object obj) {
        // The item is cast to Void, whose only value is null, so the click carries no data and the
        // result comes from createIntentFromClick working with the captured dialog.
        return !PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "39609896018a64126db486c24f5dc847", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? DealSelectionDialog.createIntentFromClick(presenter, (Void) obj) : PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "39609896018a64126db486c24f5dc847", new Class[]{Object.class}, Object.class);
    }

    public PayResultFunc(DealSelectionDialog presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(DealSelectionDialog presenter) {
        // There is no caching: each unpatched call makes a new function bound to the given dialog.
        if (!PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "4a9d164f50590ceee28c8b7159a1e11d", 4611686018427387904L, new Class[]{DealSelectionDialog.class}, Func1.class)) {
            return new PayResultFunc(presenter);
        }
        return (Func1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "4a9d164f50590ceee28c8b7159a1e11d", new Class[]{DealSelectionDialog.class}, Func1.class);
    }
}
