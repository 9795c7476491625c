/*
 * Passes each ShowOptions value emitted to this RxJava Action1 on to the static
 * MovieShowPresenter.setFluidBlocker, together with the presenter supplied at construction.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RequestFinishedHandler implements Action1 {
    /**
     * PatchProxy reads this in create and call to find a replacing patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieShowPresenter presenter;

    public RequestFinishedHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Returns a new handler per call when unpatched, and otherwise whatever Action1 the patch
        // returns.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "9344344c619a10a572e058d41cb34577", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "9344344c619a10a572e058d41cb34577", new Class[]{MovieShowPresenter.class}, Action1.class) : new RequestFinishedHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        // A patched call handles the value itself and skips the forwarding.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "4d1e347f21a71bb44f690015001223c0", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "4d1e347f21a71bb44f690015001223c0", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // ShowOptions is used without an import, so it lives in this package; values of other
        // types throw ClassCastException here.
        MovieShowPresenter.setFluidBlocker(this.presenter, (ShowOptions) obj);
    }
}
