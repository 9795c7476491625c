/*
 * Provides FingerprintManager.getModelName() through the InfoSupplier interface using a single
 * instance created in the static initializer. Callers obtain it with getInstance() and read the
 * model through get(). Each method first checks PatchProxy.isSupport with its own method key. When
 * that check reports a patch, the method returns the result of PatchProxy.accessDispatch in place
 * of the body that follows.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton that exposes FingerprintManager.getModelName() as an InfoSupplier, created once when the class
 * loads.
 */
public final class DeviceIdSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DeviceIdSupplier INSTANCE;

    public DeviceIdSupplier() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f2e3f999bb2987cb541520ca9f75152a", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f2e3f999bb2987cb541520ca9f75152a", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    static {
        // isSupport gets null as the target because a static context has no instance, and the
        // trailing true marks the call as static; get() instead passes this and false.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "151ac887ab579c23a05216dd302c0c34", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "151ac887ab579c23a05216dd302c0c34", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DeviceIdSupplier();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40b5827dca51f66b33c8847bf7a77e6b", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40b5827dca51f66b33c8847bf7a77e6b", new Class[0], Object.class);
        }
        // Not cached here; every call asks FingerprintManager again.
        return FingerprintManager.getModelName();
    }
}
