/*
 * Turns each MovieCinemaList an RxJava source emits into a call to
 * CinemaShowPresenter.setRecommendCinemas on the captured presenter. Unlike the options-bound
 * actions, it keeps no ShowOptions, so every emission is handled the same way. Both create and
 * call defer to PatchProxy first when a patch is registered under patchRedirect.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaListAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;

    public CinemaListAction(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter) {
        // Builds a new instance per call unless a patch returns one.
        return PatchProxy.isSupport(new Object[]{presenter}, (Object)null, patchRedirect, true, "129a59a98b4dbbe0e315ea64624d3d17", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, patchRedirect, true, "129a59a98b4dbbe0e315ea64624d3d17", new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class):new CinemaListAction(presenter);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "d9029573dc00e22b6c5c1ea921abfdea", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "d9029573dc00e22b6c5c1ea921abfdea", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The emitted value must be a MovieCinemaList, or the cast throws ClassCastException.
            CinemaShowPresenter.setRecommendCinemas(this.presenter, (MovieCinemaList)result);
        }

    }
}
