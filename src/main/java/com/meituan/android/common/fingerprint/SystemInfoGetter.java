/*
 * Presents FingerprintManager.getBuildFingerprintValue as an InfoSupplier, read on demand in get()
 * rather than up front. Class initialisation creates one shared instance, which getInstance
 * returns. Before its own code, each entry point asks PatchProxy whether a patch should run
 * instead, and if so uses that patch's outcome.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SystemInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Written only in the static block; if a patch handles that block, it is never set and
     * getInstance gives null unless its own patch answers.
     */
    private static SystemInfoGetter INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "2e7a80a8300c3e0bde98f0811fb315e0", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, redirector, true, "2e7a80a8300c3e0bde98f0811fb315e0", new Class[0], void.class);
        } else {
            INSTANCE = new SystemInfoGetter();
        }
    }

    /**
     * Being public, this allows further instances; they carry no fields and match the shared one.
     */
    public SystemInfoGetter() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "4896bcc50e923903967c47c5e844a213", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, redirector, true, "4896bcc50e923903967c47c5e844a213", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // No cache here: each call asks FingerprintManager.getSystemInfo again unless a patch answers
        // first.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "5d9d3351cf96ea791f06fdc552dad95b", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "5d9d3351cf96ea791f06fdc552dad95b", new Class[0], Object.class);
        }
        // Uses no instance data, so any instance repeats the same lookup on each call.
        return FingerprintManager.getBuildFingerprintValue();
    }
}
