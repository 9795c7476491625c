/*
 * Adapts one TelephonyManager to the InfoSupplier interface. The manager is bound at construction,
 * and each get() hands it to the static FingerprintManager.getOperatorOf and returns that result.
 * Both create and get check PatchProxy first, and a patch registered on patchRedirect answers in
 * their place.
 */
package com.meituan.android.common.fingerprint;

import android.telephony.TelephonyManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TelephonyInfoSupplier implements InfoSupplier {
    /**
     * It is final and set once, so every get() on this instance queries the TelephonyManager the
     * supplier was built with.
     */
    private final TelephonyManager telephonyManager;
    /**
     * It is static, so create and the get of every instance share this one patch slot.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    public TelephonyInfoSupplier(final TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }
    
    public static InfoSupplier create(final TelephonyManager telephonyManager) {
        if (PatchProxy.isSupport(new Object[] {telephonyManager}, (Object)null, TelephonyInfoSupplier.patchRedirect, true, "c3cd5a255cbcde6c053d26a31b944881", 6917529027641081856L, new Class[] { TelephonyManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] {telephonyManager}, (Object)null, TelephonyInfoSupplier.patchRedirect, true, "c3cd5a255cbcde6c053d26a31b944881", new Class[] { TelephonyManager.class }, InfoSupplier.class);
        }
        // On the unpatched path each call builds a new supplier holding exactly the manager passed
        // in.
        return new TelephonyInfoSupplier(telephonyManager);
    }

    
    @Override
    public Object get() {
        // A patch registered on patchRedirect replaces this call. Its result is returned without
        // reaching FingerprintManager.
        if (PatchProxy.isSupport(new Object[0], (Object)this, TelephonyInfoSupplier.patchRedirect, false, "ed7eb81c931d9889c00f3f233db9fe13", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, TelephonyInfoSupplier.patchRedirect, false, "ed7eb81c931d9889c00f3f233db9fe13", new Class[0], Object.class);
        }
        // The manager is passed as given. A null from create reaches FingerprintManager unchanged.
        return FingerprintManager.getOperatorOf(this.telephonyManager);
    }
    
}
