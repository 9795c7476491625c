package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * Supplies the system volume (per cent) that one DeviceInfo2 reads at call time.
 */
public final class SecondHolderProvider implements InfoSupplier {
    private final DeviceInfo2 source;

    public SecondHolderProvider(DeviceInfo2 source) {
        this.source = source;
    }

    public static InfoSupplier create(DeviceInfo2 source) {
        return new SecondHolderProvider(source);
    }

    @Override
    public Object get() {
        return DeviceInfo2.getVolumeOf(source);
    }
}
