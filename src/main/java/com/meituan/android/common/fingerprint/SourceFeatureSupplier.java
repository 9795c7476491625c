/*
 * Adapts one FingerprintManager to the InfoSupplier interface. The manager is bound at
 * construction, and each get() returns what the static FingerprintManager.getBatteryLevelOf yields
 * for it. Both create and get first ask PatchProxy whether a patch registered on patchRedirect
 * covers them. If one does, the patch's result is returned and the normal body is skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the source feature of one FingerprintManager. The feature is re-read on every get() and never
 * cached here.
 */
public final class SourceFeatureSupplier implements InfoSupplier {
    /**
     * It is final and set once, so every get() on an instance queries the same manager.
     */
    private final FingerprintManager source;
    /**
     * It is static, so create and the get of every instance consult one shared patch slot.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    public SourceFeatureSupplier(final FingerprintManager source) {
        this.source = source;
    }
    
    public static InfoSupplier create(final FingerprintManager fingerprint) {
        if (PatchProxy.isSupport(new Object[] {fingerprint}, (Object)null, SourceFeatureSupplier.patchRedirect, true, "b381251b9937c3c7c7858f351138251f", 6917529027641081856L, new Class[] { FingerprintManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] {fingerprint}, (Object)null, SourceFeatureSupplier.patchRedirect, true, "b381251b9937c3c7c7858f351138251f", new Class[] { FingerprintManager.class }, InfoSupplier.class);
        }
        // On the unpatched path each call builds a new supplier rather than handing out a shared
        // one.
        return new SourceFeatureSupplier(fingerprint);
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, SourceFeatureSupplier.patchRedirect, false, "60413672390f7b8d94519a501bbc316f", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, SourceFeatureSupplier.patchRedirect, false, "60413672390f7b8d94519a501bbc316f", new Class[0], Object.class);
        }
        // The wrapped FingerprintManager is used as given, with no null check before the call.
        return FingerprintManager.getBatteryLevelOf(this.source);
    }
    
}
