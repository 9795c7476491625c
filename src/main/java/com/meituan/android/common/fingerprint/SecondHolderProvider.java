/*
 * Wraps one FingerprintManager as an InfoSupplier whose volume value is re-fetched on each get
 * call.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * Supplies the system volume (per cent) that one FingerprintManager reads at call time.
 */
public final class SecondHolderProvider implements InfoSupplier {
    private final FingerprintManager source;

    public SecondHolderProvider(FingerprintManager source) {
        this.source = source;
    }

    public static InfoSupplier create(FingerprintManager source) {
        return new SecondHolderProvider(source);
    }

    @Override
    public Object get() {
        // The value is re-read on every call, so two reads at different moments may differ.
        return FingerprintManager.getVolumeOf(source);
    }
}
