/*
 * Keeps a TelephonyManager and on each get() passes it to FingerprintManager.getSimSerialOf, so
 * the SIM serial is read at request time rather than when the supplier is built. create() returns
 * a new supplier per call, and nothing is cached between calls. Each method starts with a
 * PatchProxy check that can replace its body with a dispatched result.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Keeps one TelephonyManager and reads FingerprintManager.getTelephonyInfo from it when get() is called.
 */
public final class TelephonyManagerSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in the constructor, so one supplier always queries the same manager.
     */
    private final TelephonyManager telephonyManager;

    public TelephonyManagerSupplier(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    /**
     * Static factory; its PatchProxy call passes null as the target and true as the static flag,
     * like the other factories in the package.
     */
    public static InfoSupplier create(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "8a8f401f1592ee9829dd7b0f0dfc981f", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, changeQuickRedirect, true, "8a8f401f1592ee9829dd7b0f0dfc981f", new Class[]{TelephonyManager.class}, InfoSupplier.class);
        }
        return new TelephonyManagerSupplier(telephonyManager);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "871c67e3aba7ffa66f8ddeab2e9f1087", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "871c67e3aba7ffa66f8ddeab2e9f1087", new Class[0], Object.class);
        }
        // The manager is passed as given; null handling is left to FingerprintManager.
        return FingerprintManager.getSimSerialOf(this.telephonyManager);
    }
}
