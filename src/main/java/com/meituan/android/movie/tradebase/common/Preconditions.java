/*
 * Small guard helpers. requireNonNull returns its argument unchanged or throws
 * NullPointerException with the given message. checkMainThread throws IllegalStateException unless
 * the calling thread's Looper is the main Looper.
 */
package com.meituan.android.movie.tradebase.common;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returning t lets callers check a value and use it in one expression.
     */
    public static <T> T requireNonNull(T t, String message) {
        if (PatchProxy.isSupport(new Object[]{t, message}, null, changeQuickRedirect, true, "f9c72b52a248509a8d1f34526bfe516b", 4611686018427387904L, new Class[]{Object.class, String.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{t, message}, null, changeQuickRedirect, true, "f9c72b52a248509a8d1f34526bfe516b", new Class[]{Object.class, String.class}, Object.class);
        } else if (t != null) {
            return t;
        } else {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bf4a0e6072977dba94be37edc4a326c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bf4a0e6072977dba94be37edc4a326c2", new Class[0], Void.TYPE);
        } else if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }
}
