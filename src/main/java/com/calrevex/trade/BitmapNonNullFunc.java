/*
 * Shared RxJava predicate that lets a captured Bitmap continue along the share chain only when it
 * is non-null, by delegating to the activity's static isBitmapPresent. One instance is built in
 * the static initializer and returned by getInstance. The class holds no per-call fields, so a
 * single object can serve every subscription.
 */
package com.calrevex.trade;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapNonNullFunc implements rx.functions.Func1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static BitmapNonNullFunc INSTANCE;

    static {
        // Either the patched initializer runs or the singleton is built, not both. INSTANCE is
        // assigned only on the second path.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0a4733073eabd774833364f9bb32d6ca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0a4733073eabd774833364f9bb32d6ca", new Class[0], Void.TYPE);
        } else {
            INSTANCE = new BitmapNonNullFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "03615862b1080ac8050ae782ea44720f", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "03615862b1080ac8050ae782ea44720f", new Class[0], rx.functions.Func1.class);
        }
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d6febcd1dd6e2dc203635620802e53ef", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d6febcd1dd6e2dc203635620802e53ef", new Class[]{Object.class}, Object.class);
        }
        // Yields true for any Bitmap and false for null, so a click whose fragment was not ready
        // produces no share.
        return MovieFansMeetingShareActivity.isBitmapPresent((Bitmap) obj);
    }
}
