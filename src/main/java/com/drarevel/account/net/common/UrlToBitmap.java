/*
 * Holds one shared RxJava Func1 whose call passes the incoming item to UrlImageLoader.loadBitmap
 * and returns that result. The instance is made once in the static initializer and handed out by
 * getInstance.
 */
package com.drarevel.account.net.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This maps a URL string to a Bitmap through UrlImageLoader. The input must be a String or the cast
 * throws.
 */
public final class UrlToBitmap implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static UrlToBitmap INSTANCE;

    static {
        // When a patch runs the static initializer instead, INSTANCE is left null here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d18c9804ca17005d437d950f67e14d7d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d18c9804ca17005d437d950f67e14d7d", new Class[0], Void.TYPE);
        } else {

            INSTANCE = new UrlToBitmap();
        }
    }

    /**
     * Returns the shared INSTANCE unless a patch is registered, in which case the patch's result
     * is returned.
     */
    public static rx.functions.Func1 getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c0acb36ece8b15f6f05036f7383736c9", 4611686018427387904L, new Class[0], rx.functions.Func1.class) ? (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c0acb36ece8b15f6f05036f7383736c9", new Class[0], rx.functions.Func1.class) : INSTANCE;
    }

    @Override
    public Object call(Object url) {
        // Loading runs on whatever thread invokes call, since nothing here switches schedulers.
        return PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "ff3c52b317ef011eab04db63e85bc2a7", 4611686018427387904L, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "ff3c52b317ef011eab04db63e85bc2a7", new Class[]{Object.class}, Object.class) : UrlImageLoader.loadBitmap((String) url);
    }
}
