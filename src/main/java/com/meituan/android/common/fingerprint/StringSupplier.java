/*
 * Holds one String captured at construction and, each time get() is called, returns
 * FingerprintManager.wrapString applied to it. create() builds a new supplier per call, so each
 * string gets its own instance. Both methods first consult PatchProxy and return its dispatched
 * value when a patch covers them.
 */
package com.meituan.android.common.fingerprint;

import com.meituan.android.common.fingerprint.utils.InfoSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Wraps one String and passes it to FingerprintManager.getStringInfo each time get() is called.
 */
public final class StringSupplier implements InfoSupplier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final; null and empty strings are stored unchanged and reach wrapString as given.
     */
    private final String value;

    public StringSupplier(String value) {
        this.value = value;
    }

    public static InfoSupplier create(String value) {
        // The value and String.class fill the argument and type arrays, so a patched create() sees
        // the same parameter.
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, "e2d87320bbb66cd05e171fad620634a7", 6917529027641081856L, new Class[]{String.class}, InfoSupplier.class)) {
            return (InfoSupplier) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, "e2d87320bbb66cd05e171fad620634a7", new Class[]{String.class}, InfoSupplier.class);
        }
        return new StringSupplier(value);
    }

    @Override // com.meituan.android.common.fingerprint.utils.InfoSupplier
    public Object get() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3ce2c71f53b50aa0f3d953a4b69ca45", 6917529027641081856L, new Class[0], Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3ce2c71f53b50aa0f3d953a4b69ca45", new Class[0], Object.class);
        }
        return FingerprintManager.wrapString(this.value);
    }
}
