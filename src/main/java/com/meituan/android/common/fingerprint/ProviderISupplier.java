/*
 * Wraps a DataProvider as an InfoSupplier. The secret is fetched on every get call, not captured
 * when the supplier is built.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * Supplies the DataProvider's secret, the fingerprint's ch item, read at call time.
 */
public final class ProviderISupplier implements InfoSupplier {
    private final DataProvider provider;

    public ProviderISupplier(DataProvider provider) {
        this.provider = provider;
    }

    public static InfoSupplier create(DataProvider provider) {
        return new ProviderISupplier(provider);
    }

    @Override
    public Object get() {
        // Each call goes back to the provider through this static accessor, so a secret that
        // changes later is seen by later reads.
        return FingerprintManager.getProviderSecretOf(provider);
    }
}
