/*
 * Adapts one FingerprintManager to the InfoSupplier interface. The manager is bound at
 * construction, and each get() returns what the static FingerprintManager.getBatteryStatusOf
 * yields for it. Both create and get first ask PatchProxy whether a patch registered on
 * patchRedirect covers them. If one does, the patch's result is returned and the normal body is
 * skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the source state of one FingerprintManager. The state is re-read on every get() and never
 * cached here.
 */
public final class SourceStateSupplier implements InfoSupplier {
    /**
     * It is final and set once, so every get() on an instance queries the same manager.
     */
    private final FingerprintManager source;
    /**
     * It is static, so create and the get of every instance consult one shared patch slot.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    public SourceStateSupplier(final FingerprintManager source) {
        this.source = source;
    }
    
    public static InfoSupplier create(final FingerprintManager fingerprint) {
        if (PatchProxy.isSupport(new Object[] {fingerprint}, (Object)null, SourceStateSupplier.patchRedirect, true, "13a3a865ab2cc4489c650dc975f2e833", 6917529027641081856L, new Class[] { FingerprintManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] {fingerprint}, (Object)null, SourceStateSupplier.patchRedirect, true, "13a3a865ab2cc4489c650dc975f2e833", new Class[] { FingerprintManager.class }, InfoSupplier.class);
        }
        // On the unpatched path each call builds a new supplier rather than handing out a shared
        // one.
        return new SourceStateSupplier(fingerprint);
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, SourceStateSupplier.patchRedirect, false, "30a9f377ca55e0ef0a0cad951c3b03d8", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, SourceStateSupplier.patchRedirect, false, "30a9f377ca55e0ef0a0cad951c3b03d8", new Class[0], Object.class);
        }
        // The wrapped FingerprintManager is used as given, with no null check before the call.
        return FingerprintManager.getBatteryStatusOf(this.source);
    }
    
}
