/*
 * Packages FingerprintManager.getTotalStorageOf for one manager as an InfoSupplier. The manager is
 * captured by create or the constructor. The static method runs only inside get, so the cost of
 * reading the value falls on whoever calls get, not on whoever builds the supplier.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier tied to one FingerprintManager. Each call to getValue reads that object again, so the value
 * reflects its state at call time.
 */
public final class BoundValueSupplierQ implements InfoSupplier {
    /**
     * Hook that PatchProxy inspects at the start of create and get.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and unchecked; a null manager is stored and later passed to getTotalStorageOf
     * unchanged.
     */
    private final FingerprintManager source;

    public BoundValueSupplierQ(FingerprintManager source) {
        this.source = source;
    }

    public static InfoSupplier create(FingerprintManager source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, "9237ef170a7f30ad715221617581e5e9", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, "9237ef170a7f30ad715221617581e5e9", new Class[]{FingerprintManager.class}, InfoSupplier.class);
        }
        return new BoundValueSupplierQ(source);
    }

    @Override
    public Object get() {
        // A reported replacement returns its own value, and getTotalStorageOf is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ae6b882c2a1ea132762bf994fdc67df", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ae6b882c2a1ea132762bf994fdc67df", new Class[0], Object.class);
        }
        // The result goes back to the caller typed as Object.
        return FingerprintManager.getTotalStorageOf(source);
    }

}
