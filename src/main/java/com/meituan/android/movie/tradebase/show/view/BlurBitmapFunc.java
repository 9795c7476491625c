/*
 * Turns each Bitmap in an RxJava stream into a blurred, darkened BitmapDrawable sized for the
 * owner's background view, by handing it to CarouselBackgroundListener.createBackground. It serves
 * as the map step in the listener's blur chain, so it runs on whatever thread that chain
 * subscribes on. create returns a new instance bound to the given listener.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BlurBitmapFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CarouselBackgroundListener owner;

    public BlurBitmapFunc(CarouselBackgroundListener carouselBackgroundListener) {
        this.owner = carouselBackgroundListener;
    }

    @Override
    public Object call(Object obj) {
        // When PatchProxy.isSupport reports a patch for this method, the call goes through
        // accessDispatch and its result replaces the body below; create is guarded the same way.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "32763025429db64de38397180b4fb393", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "32763025429db64de38397180b4fb393", new Class[]{Object.class}, Object.class);
        }
        // The emitted value must be a Bitmap; anything else fails this cast and surfaces as an
        // error in the stream.
        return CarouselBackgroundListener.createBackground(this.owner, (Bitmap) obj);
    }

    public static rx.functions.Func1 create(CarouselBackgroundListener carouselBackgroundListener) {
        if (PatchProxy.isSupport(new Object[]{carouselBackgroundListener}, null, changeQuickRedirect, true, "2e70efb47c6cd30e3d7764ee2f115fad", 4611686018427387904L, new Class[]{CarouselBackgroundListener.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{carouselBackgroundListener}, null, changeQuickRedirect, true, "2e70efb47c6cd30e3d7764ee2f115fad", new Class[]{CarouselBackgroundListener.class}, rx.functions.Func1.class);
        }
        return new BlurBitmapFunc(carouselBackgroundListener);
    }
}
