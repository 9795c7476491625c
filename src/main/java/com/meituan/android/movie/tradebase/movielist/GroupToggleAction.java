/*
 * Hands each item emitted to it, cast to MovieResult, to the static
 * MovieUpcomingDelegate.onWishToggled together with the delegate stored at construction. Both
 * create and call defer to PatchProxy when it reports a replacement through changeQuickRedirect.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.movielist.MovieListPresenter.MovieResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class GroupToggleAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and passed into every call.
     */
    private final MovieUpcomingDelegate presenter;

    public GroupToggleAction(final MovieUpcomingDelegate delegate) {
        this.presenter = delegate;
    }

    public static Action1 create(final MovieUpcomingDelegate delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, null, changeQuickRedirect, true, "e9051feb57a88f66b540d062bdd4ad25", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class}, Action1.class)) {
            return (Action1)PatchProxy.accessDispatch(new Object[]{delegate}, null, changeQuickRedirect, true, "e9051feb57a88f66b540d062bdd4ad25", new Class[]{MovieUpcomingDelegate.class}, Action1.class);
        }
        return new GroupToggleAction(delegate);
    }

    @Override
    public void call(final Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "0e22db08a3580b5da3d2bcd35f0ab7f4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "0e22db08a3580b5da3d2bcd35f0ab7f4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        MovieUpcomingDelegate.onWishToggled(this.presenter, (MovieResult)o);
    }
}
