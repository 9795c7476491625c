/*
 * Wraps a MovieDealPresenter as an Action1 whose call casts the emitted value to Throwable and
 * passes it, with the presenter, to the static MovieDealPresenter.onLoadDealsError. The create
 * factory and call each ask PatchProxy first and use its result when a patch for that method is
 * present, so the plain constructor and handler run only otherwise.
 */
package com.meituan.android.movie.tradebase.deal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

/**
 * Adapts the presenter's load-error handler to an Rx Action1 for use as the onError side of a
 * subscription.
 */
public final class LoadDealsErrorAction implements Action1 {
    /**
     * Read by both PatchProxy checks in this class; the class never sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MovieDealPresenter presenter;

    public LoadDealsErrorAction(MovieDealPresenter movieDealPresenter) {
        this.presenter = movieDealPresenter;
    }

    public static Action1 create(MovieDealPresenter movieDealPresenter) {
        // Builds a fresh action for each presenter unless PatchProxy supplies one, whose result is
        // cast to Action1.
        return PatchProxy.isSupport(new Object[]{movieDealPresenter}, null, changeQuickRedirect, true, "813ac9ae68f3435c66e7b54aaccc5d63", 4611686018427387904L, new Class[]{MovieDealPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{movieDealPresenter}, null, changeQuickRedirect, true, "813ac9ae68f3435c66e7b54aaccc5d63", new Class[]{MovieDealPresenter.class}, Action1.class) : new LoadDealsErrorAction(movieDealPresenter);
    }

    @Override
    public void call(Object obj) {
        // A registered patch replaces the whole body, so the presenter is not called on that path.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "ae07af430959f166b9b4bd5b08b90906", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "ae07af430959f166b9b4bd5b08b90906", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The emitted value must be a Throwable; the static helper receives the presenter
        // explicitly rather than being called on it.
        MovieDealPresenter.onLoadDealsError(this.presenter, (Throwable) obj);
    }
}
