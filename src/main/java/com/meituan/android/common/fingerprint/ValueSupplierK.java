/*
 * Offers FingerprintManager.getCurrentTimeValue() through a single shared InfoSupplier. The JVM
 * runs the static block once when the class is initialized, and on the normal path that block
 * creates the object getInstance returns. get reads no fields, so it simply asks the static method
 * each time, unless PatchProxy replaces get.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton supplier whose value comes from FingerprintManager.getCurrentTimeValue(); obtain it through
 * getInstance().
 */
public final class ValueSupplierK implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1a4e5ebc98f0564c8d04d520dc949a52", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1a4e5ebc98f0564c8d04d520dc949a52", new Class[0], InfoSupplier.class);
        }
        // No lazy creation here; the object already exists once the class is initialized, unless
        // the initializer was dispatched.
        return instance;
    }

    private static ValueSupplierK instance;

    //format: off
    static {
        // The JVM runs this block once, before the first getInstance call can return, so that call
        // sees the assignment made on the normal path.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "111fc4d44b836dbff2cf626441dee7e3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "111fc4d44b836dbff2cf626441dee7e3", new Class[0], Void.TYPE);
        } else {
            instance = new ValueSupplierK();
        }
    }
    //format: on

    @Override
    public Object get() {
        // When a replacement exists, its accessDispatch value is returned and getCurrentTimeValue
        // is not called.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8574557dcf3fbe23912685abd73f47e", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8574557dcf3fbe23912685abd73f47e", new Class[0], Object.class);
        }
        // Nothing is cached; each get runs getCurrentTimeValue anew.
        return FingerprintManager.getCurrentTimeValue();
    }

}
