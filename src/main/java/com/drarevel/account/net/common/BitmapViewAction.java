/*
 * Wraps an ImageView as an RxJava Action1 so that a Bitmap emitted by an Observable is handed to
 * UrlImageLoader.setBitmap for that view. create builds one action per view. call casts each
 * emitted item to Bitmap, so any other item type throws ClassCastException.
 */
package com.drarevel.account.net.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapViewAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageView imageView;

    public BitmapViewAction(ImageView imageView) {
        this.imageView = imageView;
    }

    public static rx.functions.Action1 create(ImageView imageView) {
        // When a patch is registered for this method, PatchProxy dispatches to it, and the patch's
        // return value replaces the new action.
        if (PatchProxy.isSupport(new Object[]{imageView}, null, changeQuickRedirect, true, "c30fb252a9e54c683d425ed56b4d1731", 4611686018427387904L, new Class[]{ImageView.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{imageView}, null, changeQuickRedirect, true, "c30fb252a9e54c683d425ed56b4d1731", new Class[]{ImageView.class}, rx.functions.Action1.class);
        }
        return new BitmapViewAction(imageView);
    }

    @Override
    public void call(Object bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "8c2653eeaca4e5c11e29772f631f98d6", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "8c2653eeaca4e5c11e29772f631f98d6", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        UrlImageLoader.setBitmap(this.imageView, (Bitmap) bitmap);
    }
}
