/*
 * Rx mapping function bound to one MoviePoiTopFeatureBlock. Each incoming value is cast to Void
 * and passed, with that block, to MoviePoiTopFeatureBlock.hasCinema, and whatever that returns
 * becomes the mapped value. create builds a new mapper per call. A patch reported by PatchProxy
 * replaces either method's body.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PoiTopFeatureMapper implements rx.functions.Func1 {
    public static ChangeQuickRedirect patchRedirect;
    private final MoviePoiTopFeatureBlock block;

    public PoiTopFeatureMapper(MoviePoiTopFeatureBlock moviePoiTopFeatureBlock) {
        this.block = moviePoiTopFeatureBlock;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, patchRedirect, false, "7109cb5b61b4323ca9da2b9363dceeac", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, patchRedirect, false, "7109cb5b61b4323ca9da2b9363dceeac", new Class[]{Object.class}, Object.class);
        }
        // Void has no instances, so only null passes this cast; any other object throws
        // ClassCastException.
        return MoviePoiTopFeatureBlock.hasCinema(this.block, (Void) obj);
    }

    /**
     * Factory that returns a new mapper each call, keeping the given block reference.
     */
    public static rx.functions.Func1 create(MoviePoiTopFeatureBlock moviePoiTopFeatureBlock) {
        if (PatchProxy.isSupport(new Object[]{moviePoiTopFeatureBlock}, null, patchRedirect, true, "1ca7c29cef0818e3e46e73dd84d3b7a9", 4611686018427387904L, new Class[]{MoviePoiTopFeatureBlock.class}, rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[]{moviePoiTopFeatureBlock}, null, patchRedirect, true, "1ca7c29cef0818e3e46e73dd84d3b7a9", new Class[]{MoviePoiTopFeatureBlock.class}, rx.functions.Func1.class);
        }
        return new PoiTopFeatureMapper(moviePoiTopFeatureBlock);
    }
}
