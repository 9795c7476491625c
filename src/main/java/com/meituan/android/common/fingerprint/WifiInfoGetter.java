/*
 * Lets a single Android WifiManager be queried through FingerprintManager.getWifiIpOf as an
 * InfoSupplier, with the read happening only inside get(). of() allocates a new wrapper each time.
 * Every public method first asks PatchProxy whether a patch takes the call, and returns that
 * patch's result if so.
 */
package com.meituan.android.common.fingerprint;

import android.net.wifi.WifiManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WifiInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Final and set once, so each get() on a wrapper asks the same manager.
     */
    private final WifiManager source;

    /**
     * The manager is stored without a null check; a null is passed through to
     * FingerprintManager.getWifiInfo.
     */
    public WifiInfoGetter(WifiManager wifiManager) {
        this.source = wifiManager;
    }

    /**
     * Each call builds its own wrapper; no instance is reused unless a patch supplies one.
     */
    public static InfoSupplier of(WifiManager wifiManager) {
        if (PatchProxy.isSupport(new Object[]{wifiManager}, null, redirector, true, "57ff461485b44c5a102b76748a517e92", 6917529027641081856L, new Class[]{WifiManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{wifiManager}, null, redirector, true, "57ff461485b44c5a102b76748a517e92", new Class[]{WifiManager.class}, InfoSupplier.class);
        }
        return new WifiInfoGetter(wifiManager);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "0244edbf06010eaa2647411e99ef3579", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "0244edbf06010eaa2647411e99ef3579", new Class[0], Object.class);
        }
        // Fetched anew on every get(), with no earlier value stored.
        return FingerprintManager.getWifiIpOf(this.source);
    }
}
