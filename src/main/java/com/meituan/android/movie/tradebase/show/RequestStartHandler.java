/*
 * Acts as an RxJava Action1 that forwards each emitted ShowOptions to the static
 * MovieShowPresenter.showLoadingOnRequest, with the presenter held since construction.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class RequestStartHandler implements Action1 {
    /**
     * Patch hook consulted at the top of each method here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and passed first on every forward.
     */
    private final MovieShowPresenter presenter;

    public RequestStartHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Builds a new RequestStartHandler each call unless a patch provides the Action1.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "8203115a582ebaa63bec71cb3c2dd8c0", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "8203115a582ebaa63bec71cb3c2dd8c0", new Class[]{MovieShowPresenter.class}, Action1.class) : new RequestStartHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "12518928d660064c1f4407f2692a166f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "12518928d660064c1f4407f2692a166f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A null emission reaches showLoadingOnRequest as null; a non-ShowOptions value throws
        // ClassCastException.
        MovieShowPresenter.showLoadingOnRequest(this.presenter, (ShowOptions) obj);
    }
}
