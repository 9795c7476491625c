/*
 * Caching step for a stream of blurred drawables. Each emitted BitmapDrawable is stored in the
 * owner's LRU cache under the position captured when the instance was built, so returning to that
 * item can reuse it without blurring again. It returns nothing and leaves the value unchanged,
 * which suits its use in doOnNext; create builds one instance per blur request.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.drawable.BitmapDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CacheDrawableAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CarouselBackgroundListener owner;
    /**
     * Adapter position of the item whose image was blurred; it stays the cache key even if another
     * item has since moved to the center.
     */
    private final int position;

    public CacheDrawableAction(CarouselBackgroundListener carouselBackgroundListener, int position) {
        this.owner = carouselBackgroundListener;
        this.position = position;
    }

    public static rx.functions.Action1 create(CarouselBackgroundListener carouselBackgroundListener, int position) {
        // A patch reported by PatchProxy.isSupport takes over the call through accessDispatch;
        // call is guarded the same way.
        if (PatchProxy.isSupport(new Object[]{carouselBackgroundListener, new Integer(position)}, null, changeQuickRedirect, true, "d0509774cb0bddea95bc34beafd49443", 4611686018427387904L, new Class[]{CarouselBackgroundListener.class, Integer.TYPE}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{carouselBackgroundListener, new Integer(position)}, null, changeQuickRedirect, true, "d0509774cb0bddea95bc34beafd49443", new Class[]{CarouselBackgroundListener.class, Integer.TYPE}, rx.functions.Action1.class);
        }
        return new CacheDrawableAction(carouselBackgroundListener, position);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "d75e3b65ce1bc4613f7a79fcce3d44af", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "d75e3b65ce1bc4613f7a79fcce3d44af", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast requires the stream to emit BitmapDrawable values; the store itself happens in
        // cacheDrawable.
        CarouselBackgroundListener.cacheDrawable(this.owner, this.position, (BitmapDrawable) obj);
    }
}
