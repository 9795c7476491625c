/*
 * Wraps a MovieFansMeetingShareActivity in an RxJava Action1, so a Bitmap arriving through a
 * subscription is passed on to the activity's static callShareBitmap helper. Each instance holds
 * only the activity given to create or the constructor.
 */
package com.calrevex.trade;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareBitmapCallback implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieFansMeetingShareActivity activity;

    public ShareBitmapCallback(MovieFansMeetingShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Without a redirect, builds a fresh callback bound to the given activity on each call.
     */
    public static rx.functions.Action1 create(MovieFansMeetingShareActivity activity) {
        return PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, "6efe942b8c4ef812145038e9b95188e1", 4611686018427387904L, new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, "6efe942b8c4ef812145038e9b95188e1", new Class[]{MovieFansMeetingShareActivity.class}, rx.functions.Action1.class) : new ShareBitmapCallback(activity);
    }

    /**
     * Casts the emitted value to Bitmap, so any other type throws ClassCastException before the
     * activity is reached; a null passes the cast and reaches callShareBitmap as null.
     */
    @Override
    public void call(Object p1) {
        if (PatchProxy.isSupport(new Object[]{p1}, this, changeQuickRedirect, false, "44f428563b8ffe1a77834266eee4128d", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{p1}, this, changeQuickRedirect, false, "44f428563b8ffe1a77834266eee4128d", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieFansMeetingShareActivity.callShareBitmap(this.activity, (Bitmap)p1);
    }
}
