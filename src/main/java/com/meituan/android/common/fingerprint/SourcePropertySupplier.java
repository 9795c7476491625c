/*
 * Adapts one FingerprintManager to the InfoSupplier interface. The manager is bound at
 * construction, and each get() returns what the static FingerprintManager.getWifiMacListOf yields
 * for it. Both create and get first ask PatchProxy whether a patch registered on patchRedirect
 * covers them. If one does, the patch's result is returned and the normal body is skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the source property of one FingerprintManager. The property is re-read on every get() and
 * never cached here.
 */
public final class SourcePropertySupplier implements InfoSupplier {
    /**
     * It is final and set once, so every get() on an instance queries the same manager.
     */
    private final FingerprintManager source;
    /**
     * It is static, so create and the get of every instance consult one shared patch slot.
     */
    public static ChangeQuickRedirect patchRedirect;
    
    public SourcePropertySupplier(final FingerprintManager source) {
        this.source = source;
    }
    
    public static InfoSupplier create(final FingerprintManager fingerprint) {
        if (PatchProxy.isSupport(new Object[] {fingerprint}, (Object)null, SourcePropertySupplier.patchRedirect, true, "7c25c8d16983bc2fa95737391f0c66de", 6917529027641081856L, new Class[] { FingerprintManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] { fingerprint }, (Object)null, SourcePropertySupplier.patchRedirect, true, "7c25c8d16983bc2fa95737391f0c66de", new Class[] { FingerprintManager.class }, InfoSupplier.class);
        }
        // On the unpatched path each call builds a new supplier rather than handing out a shared
        // one.
        return new SourcePropertySupplier(fingerprint);
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, SourcePropertySupplier.patchRedirect, false, "c1cd3300dac83755e0a3de47fef35119", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, SourcePropertySupplier.patchRedirect, false, "c1cd3300dac83755e0a3de47fef35119", new Class[0], Object.class);
        }
        // The wrapped FingerprintManager is used as given, with no null check before the call.
        return FingerprintManager.getWifiMacListOf(this.source);
    }
    
}
