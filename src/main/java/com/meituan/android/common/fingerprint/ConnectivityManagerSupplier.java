/*
 * Captures a ConnectivityManager at construction and on each get() hands it to
 * FingerprintManager.getNetworkTypeOf, so the network type is read at call time rather than when
 * the supplier is built. create() is the factory callers use, and each call returns a new
 * supplier. Both create() and get() defer to PatchProxy.accessDispatch when PatchProxy.isSupport
 * reports a patch for them.
 */
package com.meituan.android.common.fingerprint;

import android.net.ConnectivityManager;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds one ConnectivityManager and defers FingerprintManager.getConnectivityInfo until get() is called.
 */
public final class ConnectivityManagerSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once in the constructor, so every get() on one supplier queries the same
     * manager.
     */
    private final ConnectivityManager connectivityManager;

    public ConnectivityManagerSupplier(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Nothing is cached here, unlike the singleton suppliers in this package: two calls with the
     * same manager give two separate objects.
     */
    public static InfoSupplier create(ConnectivityManager connectivityManager) {
        if (PatchProxy.isSupport(new Object[]{connectivityManager}, null, changeQuickRedirect, true, "652f367c744ec8625f23f30cb510e5cb", 6917529027641081856L, new Class[]{ConnectivityManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{connectivityManager}, null, changeQuickRedirect, true, "652f367c744ec8625f23f30cb510e5cb", new Class[]{ConnectivityManager.class}, InfoSupplier.class);
        }
        return new ConnectivityManagerSupplier(connectivityManager);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba27309ed445771be079f97f8eff97dc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba27309ed445771be079f97f8eff97dc", new Class[0], Object.class);
        }
        // Forwards the stored manager unchanged; a null manager reaches FingerprintManager as null.
        return FingerprintManager.getNetworkTypeOf(this.connectivityManager);
    }
}
