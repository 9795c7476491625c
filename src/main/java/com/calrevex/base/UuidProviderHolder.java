/*
 * Holds one shared UuidProvider, created in the static initializer and returned by getInstance.
 * The class adds no methods of its own, so it compiles only if UuidProvider leaves none abstract.
 * Both steps route to a Robust patch in quickRedirect when PatchProxy reports one.
 */
package com.calrevex.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UuidProviderHolder implements com.meituan.uuid.UuidProvider {
    public static ChangeQuickRedirect quickRedirect;
    private static UuidProviderHolder INSTANCE;

    static {
        if (PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new UuidProviderHolder();
        }

    }

    public static com.meituan.uuid.UuidProvider getInstance() {
        // Returns the same instance on each call unless a patch supplies another.
        return (com.meituan.uuid.UuidProvider)(PatchProxy.isSupport(new Object[0], (Object)null, quickRedirect, true, "", 4611686018427387904L, new Class[0], com.meituan.uuid.UuidProvider.class) ? (com.meituan.uuid.UuidProvider)PatchProxy.accessDispatch(new Object[0], (Object)null, quickRedirect, true, "", new Class[0], com.meituan.uuid.UuidProvider.class) : INSTANCE);
    }
}
