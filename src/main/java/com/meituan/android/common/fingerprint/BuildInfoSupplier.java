/*
 * Adapts FingerprintManager.getBuildDisplayName() to the InfoSupplier interface through one shared
 * instance made during class initialization. Callers fetch that instance with getInstance() and
 * read the value with get(), which queries FingerprintManager again on every call. Every method
 * first asks PatchProxy whether a patch covers it, and if so returns the dispatched result instead
 * of running its own body.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Singleton that exposes FingerprintManager.getBuildDisplayName() as an InfoSupplier, built once at class load.
 */
public final class BuildInfoSupplier implements InfoSupplier {
    /**
     * No code in this class assigns it; each PatchProxy.isSupport check below receives it on every
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static BuildInfoSupplier INSTANCE;

    /**
     * Public, so more instances can be built, but they behave like the shared one because the
     * class holds no per-instance state.
     */
    public BuildInfoSupplier() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "695c08c5c960737733941c8aa5436d56", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "695c08c5c960737733941c8aa5436d56", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8ffa4c125d78c60b53040c9d6aa04c26", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8ffa4c125d78c60b53040c9d6aa04c26", new Class[0], Void.TYPE);
        } else {
            // Only this branch assigns INSTANCE, and the static block runs once per class load, so
            // getInstance() returns the same object every time unless getInstance() is itself
            // redirected.
            INSTANCE = new BuildInfoSupplier();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52ac74efaddbd7731bfbf736e8f9a1cd", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52ac74efaddbd7731bfbf736e8f9a1cd", new Class[0], Object.class);
        }
        return FingerprintManager.getBuildDisplayName();
    }
}
