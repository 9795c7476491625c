/*
 * Exposes FingerprintManager.getStorageInfoValue as an InfoSupplier whose value is read only when
 * get() runs. The static block builds one shared instance, and getInstance hands that instance
 * out. Each entry point first lets PatchProxy divert it to a patch, and returns or does what that
 * patch dispatches.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeviceInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Assigned only in the static block; if a patch takes that block, this stays null and
     * getInstance returns null unless its own patch answers.
     */
    private static DeviceInfoGetter INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "912a955987dfa9ade33e6a5d8ccfcc3e", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, redirector, true, "912a955987dfa9ade33e6a5d8ccfcc3e", new Class[0], void.class);
        } else {
            INSTANCE = new DeviceInfoGetter();
        }
    }

    /**
     * Public, so more instances can be made; they hold no state and act exactly like the shared
     * one.
     */
    public DeviceInfoGetter() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "9ea25e7bd907b31b2598399b471c81af", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, redirector, true, "9ea25e7bd907b31b2598399b471c81af", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // No cache here: each call asks FingerprintManager.getDeviceInfo again unless a patch answers
        // first.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "bedad0ecd18eeb6cdbf188c5c38caaaf", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "bedad0ecd18eeb6cdbf188c5c38caaaf", new Class[0], Object.class);
        }
        // Takes no argument, so every instance repeats the same lookup on each call.
        return FingerprintManager.getStorageInfoValue();
    }
}
