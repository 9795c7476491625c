/*
 * Adapts FingerprintManager.getSimStateOf for one Android TelephonyManager into an InfoSupplier,
 * so the value is read when get() runs and not when the wrapper is made. of() returns a new
 * wrapper per call. Each public method first checks PatchProxy, and a patch's dispatched value
 * takes the place of the normal result.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TelephonyIdGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Final, assigned once in the constructor, so the wrapper always queries the same manager.
     */
    private final TelephonyManager source;

    /**
     * The manager is kept without a null check; FingerprintManager.getTelephonyId receives whatever was
     * given, null included.
     */
    public TelephonyIdGetter(TelephonyManager telephonyManager) {
        this.source = telephonyManager;
    }

    /**
     * Creates a separate wrapper on every call; nothing is shared between calls unless a patch
     * returns its own supplier.
     */
    public static InfoSupplier of(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, redirector, true, "b12a0c8e19220f7a6f486811ceced2dd", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, redirector, true, "b12a0c8e19220f7a6f486811ceced2dd", new Class[]{TelephonyManager.class}, InfoSupplier.class);
        }
        return new TelephonyIdGetter(telephonyManager);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "4da5d81c520e1a401a33f60193ad0bd9", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "4da5d81c520e1a401a33f60193ad0bd9", new Class[0], Object.class);
        }
        // Queried fresh each time get() is called; no result is retained.
        return FingerprintManager.getSimStateOf(this.source);
    }
}
