/*
 * Filter predicate for the background blur stream: it lets a blurred drawable through only while
 * the carousel's center item is still the one whose image was blurred. The layout manager and
 * position are captured at creation, and each call asks for the current center. A result that
 * finishes after the user has scrolled away is therefore dropped instead of applied. create builds
 * one per blur request.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.graphics.drawable.BitmapDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PositionCheckFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CarouselLayoutManager layoutManager;
    private final int position;

    public PositionCheckFunc(CarouselLayoutManager carouselLayoutManager, int position) {
        this.layoutManager = carouselLayoutManager;
        this.position = position;
    }

    public static rx.functions.Func1 create(CarouselLayoutManager carouselLayoutManager, int position) {
        // A patch reported by PatchProxy.isSupport takes over the call through accessDispatch;
        // call is guarded the same way.
        if (PatchProxy.isSupport(new Object[]{carouselLayoutManager, new Integer(position)}, null, changeQuickRedirect, true, "017888e2f6c91f51ef58b0d789910cf0", 4611686018427387904L, new Class[]{CarouselLayoutManager.class, Integer.TYPE}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{carouselLayoutManager, new Integer(position)}, null, changeQuickRedirect, true, "017888e2f6c91f51ef58b0d789910cf0", new Class[]{CarouselLayoutManager.class, Integer.TYPE}, rx.functions.Func1.class);
        }
        return new PositionCheckFunc(carouselLayoutManager, position);
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "e6a1d156dcd210142d0381882fb8968f", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "e6a1d156dcd210142d0381882fb8968f", new Class[]{Object.class}, Object.class);
        }
        // The emitted value is only cast to BitmapDrawable, never inspected. The answer depends on
        // the current center alone: for example, a captured position of 3 with center 4 gives
        // false, and the drawable is filtered out.
        return CarouselBackgroundListener.isCurrentPosition(this.layoutManager, this.position, (BitmapDrawable) obj);
    }
}
