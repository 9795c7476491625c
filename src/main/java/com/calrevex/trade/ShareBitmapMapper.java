/*
 * Adapts a MovieFansMeetingShareActivity into an RxJava Func1 that maps each emitted Bitmap to
 * whatever the activity's static callSaveBitmapToFile returns. A stream of bitmaps thereby becomes
 * a stream of those results.
 */
package com.calrevex.trade;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareBitmapMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public ShareBitmapMapper(MovieFansMeetingShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a redirect, each call builds a fresh mapper bound to activity.
     */
    public static rx.functions.Func1 create(MovieFansMeetingShareActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "2a17c115ad7fdaf3b038ea5e1df92eb6", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "2a17c115ad7fdaf3b038ea5e1df92eb6", new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Func1.class) : new ShareBitmapMapper(activity);
    }

    /**
     * The emitted value must be a Bitmap or null, or the cast throws ClassCastException; the
     * activity's result is passed downstream untyped, as Object.
     */
    @Override
    public Object call(Object bitmap) {
        return PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "0b2d0ddc6f780a3e50b4671f30853d8c", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "0b2d0ddc6f780a3e50b4671f30853d8c", new Class[]{Object.class}, Object.class) : MovieFansMeetingShareActivity.callSaveBitmapToFile(this.activity, (Bitmap)bitmap);
    }
}
