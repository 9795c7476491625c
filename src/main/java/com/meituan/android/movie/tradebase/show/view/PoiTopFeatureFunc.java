/*
 * Adapts MoviePoiTopFeatureBlock.cinemaOf to the RxJava Func1 interface, binding the block at
 * creation so each call needs only the incoming value.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func1;

public final class PoiTopFeatureFunc implements Func1 {

    /**
     * Shared by create and call as the handle given to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    private final MoviePoiTopFeatureBlock block;

    public PoiTopFeatureFunc(MoviePoiTopFeatureBlock block) {
        this.block = block;
    }

    /**
     * Unless PatchProxy reports a redirect, returns a fresh function bound to the given block; no
     * instance is cached.
     */
    public static Func1 create(MoviePoiTopFeatureBlock block) {
        if (PatchProxy.isSupport(new Object[]{block}, null, quickRedirect, true, "4e24c434ff24fc32746933b46826244a", 4611686018427387904L, new Class[]{MoviePoiTopFeatureBlock.class}, Func1.class)) {
            return (Func1) PatchProxy.accessDispatch(new Object[]{block}, null, quickRedirect, true, "4e24c434ff24fc32746933b46826244a", new Class[]{MoviePoiTopFeatureBlock.class}, Func1.class);
        } else {
            return new PoiTopFeatureFunc(block);
        }
    }

    @Override
    public final Object call(Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, quickRedirect, false, "64f164898e31df7420b525845edc450a", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{input}, this, quickRedirect, false, "64f164898e31df7420b525845edc450a", new Class[]{Object.class}, Object.class);
        } else {
            // The input is cast to Void, so a non-null value of any other type throws
            // ClassCastException; the result is whatever cinemaOf returns for the block.
            return MoviePoiTopFeatureBlock.cinemaOf(block, (Void) input);
        }
    }
}
