/*
 * Forwards each List emitted to this RxJava Action1 to the static
 * MovieShowPresenter.onPreInfoClick, along with the presenter it was constructed with.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.functions.Action1;

public final class ListHandler implements Action1 {
    /**
     * PatchProxy consults this hook in both methods here.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed for the handler's lifetime.
     */
    private final MovieShowPresenter presenter;

    public ListHandler(MovieShowPresenter movieShowPresenter) {
        this.presenter = movieShowPresenter;
    }

    public static Action1 create(MovieShowPresenter movieShowPresenter) {
        // Gives a new ListHandler per call unless a patch returns its own Action1.
        return PatchProxy.isSupport(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "718f9e5a10614a170a40340e52ebbe46", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieShowPresenter}, null, changeQuickRedirect, true, "718f9e5a10614a170a40340e52ebbe46", new Class[]{MovieShowPresenter.class}, Action1.class) : new ListHandler(movieShowPresenter);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "51c99b337ca9c6d4a79b49883590b91f", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "51c99b337ca9c6d4a79b49883590b91f", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast is to a raw List, so element types are not checked here; only a non-List value
        // throws ClassCastException.
        MovieShowPresenter.onPreInfoClick(this.presenter, (List) obj);
    }
}
