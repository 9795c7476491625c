/*
 * Supplies share bitmaps to ShareUtils by calling AdActivity.createShareBitmap when asked. The
 * provider is built through lambdaFactory$ around one activity. Each method checks PatchProxy
 * against the shared static changeQuickRedirect first, so a redirect can replace both how the
 * provider is built and what bitmap it returns.
 */
package com.calrevex.activity.common;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.share.library.ShareUtils;

public final class AdActivity$$Lambda$8 implements ShareUtils.BitmapProvider {
    /**
     * Static, shared by all providers of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bitmap is built on each request rather than stored, so it reflects the activity's state
     * at that moment.
     */
    private final AdActivity arg$1;

    public AdActivity$$Lambda$8(AdActivity adActivity) {
        this.arg$1 = adActivity;
    }

    private static ShareUtils.BitmapProvider get$Lambda(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "5a8d91b370464388f31609b031b74c0a", 4611686018427387904L, new Class[]{AdActivity.class}, ShareUtils.BitmapProvider.class)) {
            return (ShareUtils.BitmapProvider) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "5a8d91b370464388f31609b031b74c0a", new Class[]{AdActivity.class}, ShareUtils.BitmapProvider.class);
        }
        return new AdActivity$$Lambda$8(adActivity);
    }

    /**
     * Returns a new provider on each call; the activity is not checked for null.
     */
    public static ShareUtils.BitmapProvider lambdaFactory$(AdActivity adActivity) {
        if (PatchProxy.isSupport(new Object[]{adActivity}, null, changeQuickRedirect, true, "4ec28267c6d2089d212e4d8b4b30b644", 4611686018427387904L, new Class[]{AdActivity.class}, ShareUtils.BitmapProvider.class)) {
            return (ShareUtils.BitmapProvider) PatchProxy.accessDispatch(new Object[]{adActivity}, null, changeQuickRedirect, true, "4ec28267c6d2089d212e4d8b4b30b644", new Class[]{AdActivity.class}, ShareUtils.BitmapProvider.class);
        }
        return new AdActivity$$Lambda$8(adActivity);
    }

    @Override // com.share.library.ShareUtils.BitmapProvider
    public Bitmap getBitmap() {
        // When isSupport says the redirect handles this method, its result is cast to Bitmap;
        // otherwise createShareBitmap's result is returned as is, including null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f6497fcc6353cc84138c90f310c2453c", 4611686018427387904L, new Class[0], Bitmap.class) ? (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f6497fcc6353cc84138c90f310c2453c", new Class[0], Bitmap.class) : this.arg$1.createShareBitmap();
    }
}
