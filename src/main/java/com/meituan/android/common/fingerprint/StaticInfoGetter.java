/*
 * Serves FingerprintManager.getBuildPropTimeValue through the InfoSupplier interface, running the
 * lookup only when get() is called. A single instance is created during class initialisation and
 * returned by getInstance. Every entry point gives PatchProxy the first chance to run a patch, and
 * uses the patch's outcome when it does.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StaticInfoGetter implements InfoSupplier {
    // Hotfix redirect consulted by PatchProxy before the original code runs
    public static ChangeQuickRedirect redirector;
    /**
     * Only the static block assigns this; when a patch takes that block it remains null, and
     * getInstance then returns null unless patched as well.
     */
    private static StaticInfoGetter INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "1946303c4046174c9089dead10c39bc9", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, redirector, true, "1946303c4046174c9089dead10c39bc9", new Class[0], void.class);
        } else {
            INSTANCE = new StaticInfoGetter();
        }
    }

    /**
     * Public, so callers can build extra instances; without state, each behaves like the shared
     * one.
     */
    public StaticInfoGetter() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirector, true, "f8718855ac3bfbee03a537ba606789c5", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, redirector, true, "f8718855ac3bfbee03a537ba606789c5", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        // No cache here: each call asks FingerprintManager.getStaticInfo again unless a patch answers
        // first.
        if (PatchProxy.isSupport(new Object[0], this, redirector, false, "323332914d8bedc5c37a31a11f609ad3", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, redirector, false, "323332914d8bedc5c37a31a11f609ad3", new Class[0], Object.class);
        }
        // A static call with no input, so all instances produce the same lookup, repeated on every
        // get().
        return FingerprintManager.getBuildPropTimeValue();
    }
}
