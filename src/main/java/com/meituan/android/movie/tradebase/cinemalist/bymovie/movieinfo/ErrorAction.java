/*
 * An RxJava Action1 that casts the delivered object to Throwable and forwards it, with the
 * MovieInfoView stored at creation, to the static MovieInfoView.showShareError. create builds one
 * instance per view, so the view is bound before any error arrives.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieInfoView movieInfoView;

    public ErrorAction(MovieInfoView movieInfoView) {
        this.movieInfoView = movieInfoView;
    }

    public static rx.functions.Action1 create(MovieInfoView movieInfoView) {
        // If a Robust patch is registered for this factory, the patch's result is returned and no
        // instance is built here.
        if (PatchProxy.isSupport(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "2b9305e1217d2d9c677260d31f7b2971", 4611686018427387904L, new Class[]{MovieInfoView.class}, rx.functions.Action1.class)) {
            return (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{movieInfoView}, null, changeQuickRedirect, true, "2b9305e1217d2d9c677260d31f7b2971", new Class[]{MovieInfoView.class}, rx.functions.Action1.class);
        }
        return new ErrorAction(movieInfoView);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "cd66150b76661dea33043b52526e1b04", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "cd66150b76661dea33043b52526e1b04", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The argument must be a Throwable. Anything else throws ClassCastException before the
        // view is reached.
        MovieInfoView.showShareError(this.movieInfoView, (Throwable) obj);
    }
}
