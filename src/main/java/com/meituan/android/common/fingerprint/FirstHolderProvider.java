/*
 * Wraps one FingerprintManager as an InfoSupplier that looks the value up on each get call. A
 * fingerprint item built from it therefore reflects the manager's state when it is read.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * Supplies the ConnectivityManager of one FingerprintManager, read at call time.
 */
public final class FirstHolderProvider implements InfoSupplier {
    private final FingerprintManager source;

    public FirstHolderProvider(FingerprintManager source) {
        this.source = source;
    }

    public static InfoSupplier create(FingerprintManager source) {
        return new FirstHolderProvider(source);
    }

    @Override
    public Object get() {
        // The manager is passed to a static accessor, so the lookup runs again on every call.
        return FingerprintManager.connectivityManagerOf(source);
    }
}
