/*
 * Turns a MYUnSeatCommonFragment into a StockOutDialog.OnStockOutListener. lambdaFactory$ ties one
 * fragment to a new listener. Each stockOut callback then passes that fragment and the dialog's
 * string to the fragment's static _lambda$new$255. Both entry points first ask PatchProxy whether
 * a redirect applies, and if so they skip their own body.
 */
package com.calbefen.chooseunseat;

import com.calbefen.view.popup.StockOutDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MYUnSeatCommonFragment$$Lambda$1 implements StockOutDialog.OnStockOutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and never reassigned, so every stockOut from this listener
     * reaches the same fragment.
     */
    private final MYUnSeatCommonFragment arg$1;

    public MYUnSeatCommonFragment$$Lambda$1(MYUnSeatCommonFragment fragment) {
        this.arg$1 = fragment;
    }

    public static StockOutDialog.OnStockOutListener lambdaFactory$(MYUnSeatCommonFragment fragment) {
        // When PatchProxy.isSupport is true, the listener is whatever accessDispatch returns, and
        // no new instance is built here.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeQuickRedirect, true, "f3bcf4074647b5adbf1bb23811afa1e9", 4611686018427387904L, new Class[]{MYUnSeatCommonFragment.class}, StockOutDialog.OnStockOutListener.class)) {
            return (StockOutDialog.OnStockOutListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeQuickRedirect, true, "f3bcf4074647b5adbf1bb23811afa1e9", new Class[]{MYUnSeatCommonFragment.class}, StockOutDialog.OnStockOutListener.class);
        }
        return new MYUnSeatCommonFragment$$Lambda$1(fragment);
    }

    @Override // com.calbefen.view.popup.StockOutDialog.OnStockOutListener
    public void stockOut(String str) {
        // A supported redirect replaces the forwarding below, and the method returns right after
        // dispatching.
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "9df711ac62b4769082d9b4cbbc545e00", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "9df711ac62b4769082d9b4cbbc545e00", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The string is passed on unchanged; this listener does not inspect or check it.
        MYUnSeatCommonFragment._lambda$new$255(this.arg$1, str);
    }
}
