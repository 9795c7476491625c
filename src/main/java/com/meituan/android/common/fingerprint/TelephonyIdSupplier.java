package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the telephony id for a TelephonyManager. Each call re-reads it through FingerprintManager and
 * caches nothing.
 */
public final class TelephonyIdSupplier implements InfoSupplier {
    private final TelephonyManager telephonyManager;
    public static ChangeQuickRedirect patchRedirect;

    public TelephonyIdSupplier(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }
    
    public static InfoSupplier create(final TelephonyManager telephonyManager) {
        // When patchRedirect has a patch for this static factory, the patched result is returned
        // and the constructor is skipped.
        if (PatchProxy.isSupport(new Object[] {telephonyManager}, (Object)null, TelephonyIdSupplier.patchRedirect, true, "d4c4a8eff31653e82ee5f9f37d969382", 6917529027641081856L, new Class[] { TelephonyManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] {telephonyManager}, (Object)null, TelephonyIdSupplier.patchRedirect, true, "d4c4a8eff31653e82ee5f9f37d969382", new Class[] { TelephonyManager.class }, InfoSupplier.class);
        }
        return new TelephonyIdSupplier(telephonyManager);
    }
    
    @Override
    public Object get() {
        // A patch registered on patchRedirect takes over this instance call. Its result is
        // returned in place of the FingerprintManager lookup.
        if (PatchProxy.isSupport(new Object[0], (Object)this, TelephonyIdSupplier.patchRedirect, false, "e7d41c5479bfdf33696f64b6ecc6e451", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, TelephonyIdSupplier.patchRedirect, false, "e7d41c5479bfdf33696f64b6ecc6e451", new Class[0], Object.class);
        }
        // The manager is passed through as given. A null from create or the constructor reaches
        // FingerprintManager unchanged.
        return FingerprintManager.getPhoneNumberOf(this.telephonyManager);
    }
    
}
