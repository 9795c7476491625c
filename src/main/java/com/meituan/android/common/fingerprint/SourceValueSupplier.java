/*
 * Adapts one FingerprintManager to the InfoSupplier interface. The manager is bound at
 * construction, and each get() returns what the static FingerprintManager.getNetworkTypeNameOf
 * yields for it. Both create and get first ask PatchProxy whether a patch registered on
 * patchRedirect covers them. If one does, the patch's result is returned and the normal body is
 * skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the source value of one FingerprintManager. Each get() reads it again, so the value can change
 * between calls.
 */
public final class SourceValueSupplier implements InfoSupplier {
    /**
     * It is final and set once, so every get() on an instance queries the same manager.
     */
    private final FingerprintManager source;
    /**
     * It is static, so create and the get of every instance consult one shared patch slot.
     */
    public static ChangeQuickRedirect patchRedirect;

    
    public SourceValueSupplier(final FingerprintManager source) {
        this.source = source;
    }
    
    public static InfoSupplier create(final FingerprintManager fingerprint) {
        if (PatchProxy.isSupport(new Object[] {fingerprint}, (Object)null, SourceValueSupplier.patchRedirect, true, "30bb86d1fe2c25735781c16da31a0d88", 6917529027641081856L, new Class[] { FingerprintManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] {fingerprint}, (Object)null, SourceValueSupplier.patchRedirect, true, "30bb86d1fe2c25735781c16da31a0d88", new Class[] { FingerprintManager.class }, InfoSupplier.class);
        }
        // On the unpatched path each call builds a new supplier rather than handing out a shared
        // one.
        return new SourceValueSupplier(fingerprint);
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, SourceValueSupplier.patchRedirect, false, "d17fe9c64cd8efcc63c81b372b99df3b", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, SourceValueSupplier.patchRedirect, false, "d17fe9c64cd8efcc63c81b372b99df3b", new Class[0], Object.class);
        }
        // The FingerprintManager passed to create is read here. Nothing checks it for null first.
        return FingerprintManager.getNetworkTypeNameOf(this.source);
    }

}
