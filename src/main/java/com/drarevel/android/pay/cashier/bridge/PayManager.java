/*
 * Keeps the one PayBridge for the cashier code in a static field: setBridge stores it and
 * getBridge hands it out. setBridge has to run before the first getBridge, which throws a
 * RuntimeException while the field is null. A later setBridge replaces the stored bridge, and
 * setBridge(null) makes getBridge throw again.
 */
package com.drarevel.android.pay.cashier.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static PayBridge bridge;

    public static void setBridge(PayBridge bridge) {
        if (PatchProxy.isSupport(new Object[]{bridge}, null, changeQuickRedirect, true, "17f05ba4c368102fe5fb009fc3ab1082", 4611686018427387904L, new Class[]{PayBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bridge}, null, changeQuickRedirect, true, "17f05ba4c368102fe5fb009fc3ab1082", new Class[]{PayBridge.class}, Void.TYPE);
        } else {
            PayManager.bridge = bridge;
        }
    }

    public static PayBridge getBridge() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7bcfaadf7b925b512477ff9a2d30713b", 4611686018427387904L, new Class[0], PayBridge.class)) {
            return (PayBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7bcfaadf7b925b512477ff9a2d30713b", new Class[0], PayBridge.class);
        }
        // Throws instead of returning null, so callers of the unpatched method get either a bridge
        // or an exception.
        if (bridge == null) {
            throw new RuntimeException("请先初始化，PayManager.init(IPayInject iPayInject)");
        }
        return bridge;
    }
}
