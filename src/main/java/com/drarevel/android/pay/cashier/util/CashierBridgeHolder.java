/*
 * Ties one JsBridgeCallback to the holder; PayManager's bridge makes it from a caller-supplied
 * object, and results are reported back through it as strings. The callback is created once in the
 * constructor and then reused by getBridge and callBridge.
 */
package com.drarevel.android.pay.cashier.util;

import com.drarevel.android.pay.cashier.bridge.JsBridgeCallback;
import com.drarevel.android.pay.cashier.bridge.PayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CashierBridgeHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private JsBridgeCallback bridge;

    public CashierBridgeHolder(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "ab12fda2afec52ecc1980d84217b6939", 6917529027641081856L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "ab12fda2afec52ecc1980d84217b6939", new Class[]{Object.class}, Void.TYPE);
            // When a patch handles construction, this return skips createCallback and leaves
            // bridge null.
            return;
        }
        bridge = PayManager.getBridge().createCallback(object);
    }

    public JsBridgeCallback getBridge() {
        return bridge;
    }

    public void callBridge(String response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "c0349f26fcef5d136db6a9e0bfe01c8e", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "c0349f26fcef5d136db6a9e0bfe01c8e", new Class[]{String.class}, Void.TYPE);
        } else {
            // Forwards the response string unchanged to the callback created in the constructor.
            bridge.onResponse(response);
        }
    }
}
