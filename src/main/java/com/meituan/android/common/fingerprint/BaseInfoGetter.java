package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps one FingerprintManager lookup (the fingerprint's locstatus: 1 when GPS is on) as an InfoSupplier so
 * the value is read only when get() is called, never at construction.
 */
public final class BaseInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    private final FingerprintManager source;

    /**
     * Stores the reference as given, with no null check; a null reaches FingerprintManager.getGpsEnabledOf on
     * each get().
     */
    public BaseInfoGetter(FingerprintManager deviceInfo) {
        this.source = deviceInfo;
    }

    public static InfoSupplier of(FingerprintManager deviceInfo) {
        // When a patch claims this method, its result is returned and no new getter is built.
        if (PatchProxy.isSupport(new Object[]{deviceInfo}, null, redirector, true, "a9e00f970292746ec5e971803146a964", 6917529027641081856L, new Class[]{FingerprintManager.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{deviceInfo}, null, redirector, true, "a9e00f970292746ec5e971803146a964", new Class[]{FingerprintManager.class}, InfoSupplier.class);
        }
        return new BaseInfoGetter(deviceInfo);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // A patch can replace the result; otherwise the GPS state is read afresh on every call,
        // with nothing cached.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "b031335035bf0fae333d5d3dc3840743", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "b031335035bf0fae333d5d3dc3840743", new Class[0], Object.class);
        }
        return FingerprintManager.getGpsEnabledOf(this.source);
    }
}
