/*
 * Returns FingerprintManager.getEmptyStringValue() through the InfoSupplier interface, using one
 * instance built when the class initializes. getInstance() hands out that instance, and get()
 * calls FingerprintManager on every call without keeping the value. PatchProxy may intercept each
 * method, returning the dispatched result and skipping the local code.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Supplies the value of FingerprintManager.getEmptyStringValue() through the InfoSupplier interface, with one
 * shared instance created at class load.
 */
public final class RandomSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the else branch of the static block; when that block is dispatched to
     * PatchProxy, setting it is left to the dispatched code.
     */
    private static RandomSupplier INSTANCE;

    public RandomSupplier() {
    }

    public static InfoSupplier getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "118ca43a30d7c0912c1d3e10d3384f3c", 6917529027641081856L, new Class[0], InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "118ca43a30d7c0912c1d3e10d3384f3c", new Class[0], InfoSupplier.class);
        }
        return INSTANCE;
    }

    static {
        // changeQuickRedirect is read here during class initialization, so only a value present at
        // that moment can redirect this block.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4542f45fe060b22bdc37ea830cf934ad", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4542f45fe060b22bdc37ea830cf934ad", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new RandomSupplier();
        }
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25f325971f0142bd3ca9acf5fa9444cc", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25f325971f0142bd3ca9acf5fa9444cc", new Class[0], Object.class);
        }
        // Takes no input and stores nothing, so the result depends only on FingerprintManager at
        // call time.
        return FingerprintManager.getEmptyStringValue();
    }
}
