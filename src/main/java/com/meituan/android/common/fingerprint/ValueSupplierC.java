/*
 * Exposes FingerprintManager.getPlatformName() as an InfoSupplier through one shared object, which
 * the static initializer builds when the class is initialized. getInstance hands out that object.
 * get carries no state of its own, so each call forwards to the static method unless PatchProxy
 * substitutes it.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton supplier whose value comes from FingerprintManager.getPlatformName(); obtain it through
 * getInstance().
 */
public final class ValueSupplierC implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2c5634dc5c201a0220ba10323967f867", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2c5634dc5c201a0220ba10323967f867", new Class[0], InfoSupplier.class);
        }
        // Returns the field as it stands; the initializer assigns it only on its normal path.
        return instance;
    }

    /**
     * Shared object read by getInstance; written only by the static block below.
     */
    private static ValueSupplierC instance;

    //format: off
    static {
        // When PatchProxy reports a replacement for the initializer, accessDispatch runs instead
        // and this block leaves instance unassigned.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a05ba7546a6d25276c3929af50880034", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a05ba7546a6d25276c3929af50880034", new Class[0], Void.TYPE);
        } else {
            instance = new ValueSupplierC();
        }
    }
    //format: on

    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14e526816be46631493cc0a21bbe1ca8", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14e526816be46631493cc0a21bbe1ca8", new Class[0], Object.class);
        }
        // Each call invokes getPlatformName again; no result is kept.
        return FingerprintManager.getPlatformName();
    }

}
