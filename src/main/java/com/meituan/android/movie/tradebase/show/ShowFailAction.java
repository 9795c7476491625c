/*
 * Turns each Throwable an RxJava source emits into a call to
 * CinemaShowPresenter.onRefreshJustCinemaError. The call carries the presenter and the ShowOptions
 * captured at construction. create returns a new instance per call. Each method first lets
 * PatchProxy check patchRedirect and run an installed patch instead of the body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowFailAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Holds the ShowOptions passed at creation, not a received value, and hands it to the handler
     * with each error.
     */
    private final ShowOptions result;

    public ShowFailAction(CinemaShowPresenter presenter, ShowOptions result) {
        this.presenter = presenter;
        this.result = result;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter, ShowOptions result) {
        return PatchProxy.isSupport(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "c7d3a6308f042900c7de7a2b9143a81b", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "c7d3a6308f042900c7de7a2b9143a81b", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class):new ShowFailAction(presenter, result);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "e5f4581b492f95e48fed6e4b634dd514", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "e5f4581b492f95e48fed6e4b634dd514", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException when the emitted value is not a Throwable.
            CinemaShowPresenter.onRefreshJustCinemaError(this.presenter, this.result, (Throwable)result);
        }

    }
}
