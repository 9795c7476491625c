/*
 * Adapts one FingerprintManager to the InfoSupplier interface. The manager is bound at
 * construction, and each get() returns what the static FingerprintManager.getAndroidIdOf yields
 * for it. Both create and get first ask PatchProxy whether a patch registered on patchRedirect
 * covers them. If one does, the patch's result is returned and the normal body is skipped.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the source status of one FingerprintManager. The status is re-read on each get() and never
 * stored here.
 */
public final class SourceStatusSupplier implements InfoSupplier {
    /**
     * It is final and set once, so every get() on an instance queries the same manager.
     */
    private final FingerprintManager source;
    /**
     * It is static, so create and the get of every instance consult one shared patch slot.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SourceStatusSupplier(final FingerprintManager source) {
        this.source = source;
    }
    
    public static InfoSupplier create(final FingerprintManager fingerprint) {
        if (PatchProxy.isSupport(new Object[] {fingerprint}, (Object)null, SourceStatusSupplier.patchRedirect, true, "3f1493f77a8bd4fe968d1c6b08be9aa7", 6917529027641081856L, new Class[] { FingerprintManager.class }, InfoSupplier.class)) {
            return (InfoSupplier)PatchProxy.accessDispatch(new Object[] {fingerprint}, (Object)null, SourceStatusSupplier.patchRedirect, true, "3f1493f77a8bd4fe968d1c6b08be9aa7", new Class[] { FingerprintManager.class }, InfoSupplier.class);
        }
        // On the unpatched path each call builds a new supplier rather than handing out a shared
        // one.
        return new SourceStatusSupplier(fingerprint);
    }
    
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], (Object)this, SourceStatusSupplier.patchRedirect, false, "4f785694d64a97b6b96c45cd994c2eca", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], (Object)this, SourceStatusSupplier.patchRedirect, false, "4f785694d64a97b6b96c45cd994c2eca", new Class[0], Object.class);
        }
        // The wrapped FingerprintManager is used as given, with no null check before the lookup.
        return FingerprintManager.getAndroidIdOf(this.source);
    }
    
}
