package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * Supplies the ConnectivityManager of one DeviceInfo2, read at call time.
 */
public final class FirstHolderProvider implements InfoSupplier {
    private final DeviceInfo2 source;

    public FirstHolderProvider(DeviceInfo2 source) {
        this.source = source;
    }

    public static InfoSupplier create(DeviceInfo2 source) {
        return new FirstHolderProvider(source);
    }

    @Override
    public Object get() {
        return DeviceInfo2.connectivityManagerOf(source);
    }
}
