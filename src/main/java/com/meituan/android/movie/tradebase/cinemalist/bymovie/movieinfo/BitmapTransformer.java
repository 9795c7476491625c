/*
 * An RxJava Func1 that maps each emitted Bitmap through PosterLayoutListener.blurBitmap, using the
 * BlurHelper given at construction. Whatever that method returns becomes the next item in the
 * stream.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import android.graphics.Bitmap;

import com.meituan.android.movie.tradebase.util.BlurHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BitmapTransformer implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BlurHelper blurHelper;

    public BitmapTransformer(BlurHelper blurHelper) {
        this.blurHelper = blurHelper;
    }

    public static rx.functions.Func1 create(BlurHelper blurHelper) {
        // When a Robust patch is registered for this factory, PatchProxy runs the patch and
        // returns its result instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{blurHelper}, null, changeQuickRedirect, true, "2148ed47d35860923ee67ad84ecc12d4", 4611686018427387904L, new Class[]{BlurHelper.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{blurHelper}, null, changeQuickRedirect, true, "2148ed47d35860923ee67ad84ecc12d4", new Class[]{BlurHelper.class}, rx.functions.Func1.class);
        }
        return new BitmapTransformer(blurHelper);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "403ca8335093364d0c30743fa0809ca0", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "403ca8335093364d0c30743fa0809ca0", new Class[]{Object.class}, Object.class);
        }
        // The same BlurHelper serves every item this function maps. An input that is not a Bitmap
        // fails the cast with ClassCastException.
        return PosterLayoutListener.blurBitmap(this.blurHelper, (Bitmap) obj);
    }
}
