/*
 * Exposes DeviceUtils.getInfo() as an InfoSupplier, while its neighbours call FingerprintManager.
 * One shared instance is made when the class initializes and is returned by getInstance(). get()
 * calls DeviceUtils on each request, so nothing is cached here. At run time a PatchProxy dispatch
 * can replace the body of each method.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceUtils;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Final and without instance fields, so concurrent get() calls share no state held in this class.
 */
public final class DeviceUtilsSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DeviceUtilsSupplier INSTANCE;

    public DeviceUtilsSupplier() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0dde84950b7c56c1ce8a56c2334ed234", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0dde84950b7c56c1ce8a56c2334ed234", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1a0e81b2006cbf549076d24eed235791", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1a0e81b2006cbf549076d24eed235791", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new DeviceUtilsSupplier();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c8feaa235d9984ab36de58cad743903", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c8feaa235d9984ab36de58cad743903", new Class[0], Object.class);
        }
        // Passes no arguments, so the result depends only on the state of DeviceUtils at call
        // time.
        return DeviceUtils.getInfo();
    }
}
