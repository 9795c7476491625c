/*
 * Makes FingerprintManager.getEmptyListValue() available as an InfoSupplier through one shared
 * object. The static initializer creates the object on its normal path, and getInstance hands it
 * out. get keeps nothing between calls and forwards to the static method each time, unless
 * PatchProxy substitutes it.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton supplier whose value comes from FingerprintManager.getEmptyListValue(); obtain it through
 * getInstance().
 */
public final class ValueSupplierM implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b6a52ed17c32671f7dbabb224d3e5043", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b6a52ed17c32671f7dbabb224d3e5043", new Class[0], InfoSupplier.class);
        }
        // Callers receive the same object on every call; it is never rebuilt.
        return instance;
    }

    /**
     * Written only by the static initializer below.
     */
    private static ValueSupplierM instance;

    //format: off
    static {
        // When PatchProxy reports a replacement, accessDispatch runs and the constructor call in
        // the else branch does not.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0fbcfae9361a40b4bcbe014dc02c87ea", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0fbcfae9361a40b4bcbe014dc02c87ea", new Class[0], Void.TYPE);
        } else {
            instance = new ValueSupplierM();
        }
    }
    //format: on

    @Override
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a55051644994976b1a9a207cf4d8d86b", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a55051644994976b1a9a207cf4d8d86b", new Class[0], Object.class);
        }
        // Whatever getEmptyListValue returns is handed back unchanged; this class does not build
        // any list itself.
        return FingerprintManager.getEmptyListValue();
    }

}
