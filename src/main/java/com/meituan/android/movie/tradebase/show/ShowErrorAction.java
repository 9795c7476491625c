/*
 * Turns each Throwable an RxJava source emits into a call to
 * CinemaShowPresenter.onLoadRecommendCinemasError on the captured presenter. No ShowOptions are
 * kept, so every error is reported the same way. create and call give PatchProxy the first chance
 * to run a patch registered under patchRedirect.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowErrorAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;

    public ShowErrorAction(CinemaShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter) {
        // Returns a new instance on each call unless a patch supplies one.
        return PatchProxy.isSupport(new Object[]{presenter}, (Object)null, patchRedirect, true, "36e57be4f1db35c27a0dbde1569b3f73", 4611686018427387904L, new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter}, (Object)null, patchRedirect, true, "36e57be4f1db35c27a0dbde1569b3f73", new Class[]{CinemaShowPresenter.class}, rx.functions.Action1.class):new ShowErrorAction(presenter);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "b58659c65b1645d22cca396cf004a96f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "b58659c65b1645d22cca396cf004a96f", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a Throwable.
            CinemaShowPresenter.onLoadRecommendCinemasError(this.presenter, (Throwable)result);
        }

    }
}
