/*
 * Wraps FingerprintManager.getRoamingFlagOf on one Android TelephonyManager as an InfoSupplier, so
 * the lookup is delayed until get() is invoked. of() builds a fresh wrapper for each call. Both
 * of() and get() let PatchProxy divert them to a patch first, returning the patch's value when it
 * applies.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TelephonyInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Final and set only by the constructor, so one wrapper always reads from one manager.
     */
    private final TelephonyManager source;

    /**
     * The manager is kept without a null check; a null is passed straight to
     * FingerprintManager.getTelephonyInfo.
     */
    public TelephonyInfoGetter(TelephonyManager telephonyManager) {
        this.source = telephonyManager;
    }

    /**
     * A new wrapper every call, even for the same manager, unless a patch answers with something
     * else.
     */
    public static InfoSupplier of(TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[]{telephonyManager}, null, redirector, true, "c91260f7cc42ec23daec991cfcc5304d", 6917529027641081856L, new Class[]{TelephonyManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{telephonyManager}, null, redirector, true, "c91260f7cc42ec23daec991cfcc5304d", new Class[]{TelephonyManager.class}, InfoSupplier.class);
        }
        return new TelephonyInfoGetter(telephonyManager);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "ff48a6690f8b34724f87bd3c317ec3eb", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "ff48a6690f8b34724f87bd3c317ec3eb", new Class[0], Object.class);
        }
        // The flag is looked up again on each call rather than kept from an earlier one.
        return FingerprintManager.getRoamingFlagOf(this.source);
    }
}
