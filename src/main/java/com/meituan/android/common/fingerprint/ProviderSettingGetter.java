/*
 * Turns FingerprintManager.getProviderIdOf on one stored DataProvider into an InfoSupplier, so the
 * lookup happens only when get() is invoked. of() constructs a separate wrapper on every call.
 * Before its own work, each public method asks PatchProxy whether a patch handles the call and, if
 * so, returns the patch's value.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.provider.DataProvider;
import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProviderSettingGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Final and assigned once, so a wrapper keeps reading the provider it was created with.
     */
    private final DataProvider source;

    /**
     * Keeps the provider reference without a null check; FingerprintManager.getProviderSetting gets it as
     * is.
     */
    public ProviderSettingGetter(DataProvider dataProvider) {
        this.source = dataProvider;
    }

    /**
     * No reuse: each call yields a new wrapper even for the same provider, unless a patch answers
     * first.
     */
    public static InfoSupplier of(DataProvider dataProvider) {
        if (PatchProxy.isSupport(new Object[]{dataProvider}, null, redirector, true, "4d9974721f81cf0213bf658d3b5ab05b", 6917529027641081856L, new Class[]{DataProvider.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{dataProvider}, null, redirector, true, "4d9974721f81cf0213bf658d3b5ab05b", new Class[]{DataProvider.class}, InfoSupplier.class);
        }
        return new ProviderSettingGetter(dataProvider);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "990c422f61c26a9294560d9989bad8b7", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "990c422f61c26a9294560d9989bad8b7", new Class[0], Object.class);
        }
        // Repeats the lookup on every call, keeping no previous result.
        return FingerprintManager.getProviderIdOf(this.source);
    }
}
