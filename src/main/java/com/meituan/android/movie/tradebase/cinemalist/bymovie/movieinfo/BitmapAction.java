/*
 * An RxJava Action1 that holds a PosterLayoutListener and a source Bitmap. When the stream emits a
 * second Bitmap, it passes all three to the static PosterLayoutListener.applyBlurredBackground.
 * Both values are bound when create is called and used only when the item arrives.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PosterLayoutListener blurResultHandler;
    private final Bitmap bitmap;

    public BitmapAction(PosterLayoutListener blurResultHandler, Bitmap bitmap) {
        this.blurResultHandler = blurResultHandler;
        this.bitmap = bitmap;
    }

    public static rx.functions.Action1 create(PosterLayoutListener blurResultHandler, Bitmap bitmap) {
        // If a Robust patch is registered in changeQuickRedirect for this method, PatchProxy runs
        // the patch and returns its result. Otherwise a new instance is built.
        if (PatchProxy.isSupport(new Object[]{blurResultHandler, bitmap}, null, changeQuickRedirect, true, "664718a7364cdd992490288aff29687d", 4611686018427387904L, new Class[]{PosterLayoutListener.class, Bitmap.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{blurResultHandler, bitmap}, null, changeQuickRedirect, true, "664718a7364cdd992490288aff29687d", new Class[]{PosterLayoutListener.class, Bitmap.class}, rx.functions.Action1.class);
        }
        return new BitmapAction(blurResultHandler, bitmap);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "0aa3933d977636bcc80824e1c9856caf", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "0aa3933d977636bcc80824e1c9856caf", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The emitted item is cast to Bitmap and passed as the third argument, after the stored
        // bitmap. Any other type throws ClassCastException here.
        PosterLayoutListener.applyBlurredBackground(this.blurResultHandler, this.bitmap, (Bitmap) obj);
    }
}
