/*
 * Offers a single stateless InfoSupplier that asks DeviceUtils on every get call.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.DeviceUtils;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;

/**
 * Shared supplier of the CPU's hardware name (the fingerprint's cpu style).
 */
public final class SingletonDSupplier implements InfoSupplier {
    /**
     * Built once when the class loads and holds no fields, so the same object can serve any number
     * of fingerprints.
     */
    private static final SingletonDSupplier INSTANCE = new SingletonDSupplier();

    public static InfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceUtils.getCpuStyle();
    }
}
