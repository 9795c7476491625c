/*
 * A stateless RxJava Func1 that maps a MovieShareService.MovieCommentList to whatever
 * MovieShareService.getMyComment returns for it. Because it holds no state, one shared instance is
 * created in the static initializer and handed out by getInstance.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareCommentFunc implements rx.functions.Func1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned once during class initialization in the unpatched path, and returned by every
     * unpatched getInstance call.
     */
    private static ShareCommentFunc instance;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bd98cf4f3ef72693c110cb353d8c98bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bd98cf4f3ef72693c110cb353d8c98bb", new Class[0], Void.TYPE);
        } else {
            instance = new ShareCommentFunc();
        }
    }

    public static rx.functions.Func1 getInstance() {
        // When a Robust patch is registered for getInstance, the patch's result is returned in
        // place of the shared instance.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e26bd84c6ef96766da57dff2dc1e8b09", 4611686018427387904L, new Class[0], rx.functions.Func1.class)) {
            return (rx.functions.Func1) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e26bd84c6ef96766da57dff2dc1e8b09", new Class[0], rx.functions.Func1.class);
        }
        return instance;
    }

    @Override
    public Object call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ebc8a8e40a30e87a5263b70b196c84d1", 4611686018427387904L, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ebc8a8e40a30e87a5263b70b196c84d1", new Class[]{Object.class}, Object.class);
        }
        // The input must be a MovieCommentList. Any other type throws ClassCastException before
        // getMyComment runs.
        return MovieShareService.getMyComment((MovieShareService.MovieCommentList) obj);
    }
}
