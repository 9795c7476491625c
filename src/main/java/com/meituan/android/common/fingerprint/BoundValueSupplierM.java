/*
 * Turns a FingerprintManager into an InfoSupplier whose value is FingerprintManager.getImageHashOf
 * for that manager. create does the same as the public constructor unless PatchProxy replaces it.
 * get forwards the stored manager each time it is invoked, unless PatchProxy substitutes it.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplier tied to one FingerprintManager. Each call to getValue reads that object again, so the value
 * reflects its state at call time.
 */
public final class BoundValueSupplierM implements InfoSupplier {
    /**
     * Checked by PatchProxy.isSupport at the start of both create and get.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final FingerprintManager source;

    public BoundValueSupplierM(FingerprintManager source) {
        this.source = source;
    }

    public static InfoSupplier create(FingerprintManager source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, changeQuickRedirect, true, "4d5ef3bb122ae64def1e81b5ca4f66d4", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{source}, null, changeQuickRedirect, true, "4d5ef3bb122ae64def1e81b5ca4f66d4", new Class[]{FingerprintManager.class}, InfoSupplier.class);
        }
        return new BoundValueSupplierM(source);
    }

    /**
     * The value is computed only here, on demand; building the supplier costs nothing beyond
     * storing a reference.
     */
    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72f62e9117c36d47a9a9b7934df5e841", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72f62e9117c36d47a9a9b7934df5e841", new Class[0], Object.class);
        }
        // Returns exactly what getImageHashOf returns, with no cast or null handling.
        return FingerprintManager.getImageHashOf(source);
    }

}
