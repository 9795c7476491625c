/*
 * Keeps one WifiManager and on each get() passes it to FingerprintManager.getWifiMacOf, so the
 * value is fetched when requested. create() returns a new supplier for every call. PatchProxy can
 * take over each method, returning the dispatched value and skipping the local body.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds one WifiManager so FingerprintManager.getWifiInfo can be read later through InfoSupplier.
 */
public final class WifiManagerSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and may be null; it is forwarded to getWifiMacOf without any check in this class.
     */
    private final WifiManager wifiManager;

    public WifiManagerSupplier(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public static InfoSupplier create(WifiManager wifiManager) {
        if (PatchProxy.isSupport(new Object[]{wifiManager}, null, changeQuickRedirect, true, "001a452f2aa3a129c1e8a8c4344c957d", 6917529027641081856L, new Class[]{WifiManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, changeQuickRedirect, true, "001a452f2aa3a129c1e8a8c4344c957d", new Class[]{WifiManager.class}, InfoSupplier.class);
        }
        return new WifiManagerSupplier(wifiManager);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab7f9c9541149888a91571549b5b76b6", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab7f9c9541149888a91571549b5b76b6", new Class[0], Object.class);
        }
        // Reads through the manager on every call, so a change in Wi-Fi state between calls can
        // change the result.
        return FingerprintManager.getWifiMacOf(this.wifiManager);
    }
}
