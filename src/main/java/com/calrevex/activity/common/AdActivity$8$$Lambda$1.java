/*
 * Captures an AdActivity$8 together with a Bitmap and a String, and when run passes both values to
 * that object's handleSaveSuccess. Instances come from lambdaFactory$. run first lets PatchProxy
 * route execution through the shared static changeQuickRedirect, and calls the plain method only
 * when no redirect takes it.
 */
package com.calrevex.activity.common;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdActivity$8$$Lambda$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The object whose handleSaveSuccess receives the captured values.
     */
    private final AdActivity$8 arg$1;
    /**
     * Held by reference until run executes, so the bitmap stays in memory while this Runnable is
     * pending.
     */
    private final Bitmap arg$2;
    /**
     * Fixed at construction; run always sees the value given then.
     */
    private final String arg$3;

    public AdActivity$8$$Lambda$1(AdActivity$8 listener, Bitmap bitmap, String str) {
        this.arg$1 = listener;
        this.arg$2 = bitmap;
        this.arg$3 = str;
    }

    private static Runnable get$Lambda(AdActivity$8 listener, Bitmap bitmap, String str) {
        if (PatchProxy.isSupport(new Object[]{listener, bitmap, str}, null, changeQuickRedirect, true, "8ac852a05226250939f8008d78a2a86f", 4611686018427387904L, new Class[]{AdActivity$8.class, Bitmap.class, String.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{listener, bitmap, str}, null, changeQuickRedirect, true, "8ac852a05226250939f8008d78a2a86f", new Class[]{AdActivity$8.class, Bitmap.class, String.class}, Runnable.class);
        }
        return new AdActivity$8$$Lambda$1(listener, bitmap, str);
    }

    /**
     * Parameter order must match the constructor: the AdActivity$8 object, then the bitmap, then
     * the string.
     */
    public static Runnable lambdaFactory$(AdActivity$8 listener, Bitmap bitmap, String str) {
        if (PatchProxy.isSupport(new Object[]{listener, bitmap, str}, null, changeQuickRedirect, true, "e88891a27e0e4c6aaa75641c62820f94", 4611686018427387904L, new Class[]{AdActivity$8.class, Bitmap.class, String.class}, Runnable.class)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{listener, bitmap, str}, null, changeQuickRedirect, true, "e88891a27e0e4c6aaa75641c62820f94", new Class[]{AdActivity$8.class, Bitmap.class, String.class}, Runnable.class);
        }
        return new AdActivity$8$$Lambda$1(listener, bitmap, str);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Empty argument arrays are passed because the captured values reach any redirect through
        // this, the target.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac8a04d8972d1a4275ed46e18628fdc7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac8a04d8972d1a4275ed46e18628fdc7", new Class[0], Void.TYPE);
        } else {
            // The bitmap goes before the string, as captured; neither is checked for null.
            this.arg$1.handleSaveSuccess(this.arg$2, this.arg$3);
        }
    }
}
