/*
 * Turns each ShowOptions an RxJava source emits into a call to CinemaShowPresenter.loadCinemaInfo
 * on the captured presenter. The options come from the emission itself, so each value can start a
 * separate load. create and call each give PatchProxy the first chance to run a patch registered
 * under patchRedirect.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowSuccessAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;

    public ShowSuccessAction(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter) {
        // Returns a new instance on each call unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter}, (Object)null, patchRedirect, true, "af7fcbdd63e8d5e07a795490f232cbc6", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, patchRedirect, true, "af7fcbdd63e8d5e07a795490f232cbc6", new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class):new ShowSuccessAction(presenter);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "dde3e85a2aec6d039fd6230dc1d029b3", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "dde3e85a2aec6d039fd6230dc1d029b3", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a ShowOptions.
            CinemaShowPresenter.loadCinemaInfo(this.presenter, (ShowOptions)result);
        }

    }
}
