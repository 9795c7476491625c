/*
 * Binds a TelephonyManager to the InfoSupplier interface so that FingerprintManager.getImsiOf runs
 * for it only when get() is called. create wraps the public constructor behind a PatchProxy check.
 * get forwards the stored manager on every call, without caching, unless PatchProxy substitutes
 * it.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier bound to one TelephonyManager. The manager is kept as given, and all work with it is
 * left to FingerprintManager.supplyTelephonyValue.
 */
public final class TelephonyValueSupplier implements InfoSupplier {
    /**
     * Hook that both create and get pass to PatchProxy.isSupport.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final; whatever manager is given, null included, stays bound for the supplier's lifetime.
     */
    private final TelephonyManager telephonyManager;

    public TelephonyValueSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public static InfoSupplier create(TelephonyManager telephonyManager) {
        // A replacement reported by PatchProxy.isSupport makes create return the accessDispatch
        // result instead of a new supplier.
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "b76982757f7769a883376965852c1a22", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "b76982757f7769a883376965852c1a22", new Class[]{TelephonyManager.class}, InfoSupplier.class);
        }
        return new TelephonyValueSupplier(telephonyManager);
    }

    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3303b77ed8539ef949d7440cacdf864", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3303b77ed8539ef949d7440cacdf864", new Class[0], Object.class);
        }
        // The return value of getImsiOf goes back unchanged, typed as Object.
        return FingerprintManager.getImsiOf(telephonyManager);
    }

}
