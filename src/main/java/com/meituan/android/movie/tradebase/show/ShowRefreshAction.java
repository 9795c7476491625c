/*
 * Turns each ShowOptions an RxJava source emits into a call to
 * CinemaShowPresenter.refreshCinemaInfo on the captured presenter. Here the options arrive as the
 * emitted value instead of being fixed at creation, so each emission can ask for a different
 * refresh. create and call defer first to PatchProxy when a patch is registered.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowRefreshAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;

    public ShowRefreshAction(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter) {
        // Builds a new instance per call unless a patch returns one.
        return PatchProxy.isSupport(new Object[]{presenter}, (Object)null, patchRedirect, true, "0e1363fc52a5398c2e763bf7768ecbcc", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, patchRedirect, true, "0e1363fc52a5398c2e763bf7768ecbcc", new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class):new ShowRefreshAction(presenter);
    }

    @Override
    public void call(Object options) {
        if(PatchProxy.isSupport(new Object[]{options}, this, patchRedirect, false, "bb8f5564867b74300d121e3dfb38e172", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{options}, this, patchRedirect, false, "bb8f5564867b74300d121e3dfb38e172", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a ShowOptions.
            CinemaShowPresenter.refreshCinemaInfo(this.presenter, (ShowOptions)options);
        }

    }
}
