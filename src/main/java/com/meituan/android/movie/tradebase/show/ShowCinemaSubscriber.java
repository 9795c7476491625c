/*
 * Rx Action1 that takes each emitted value, casts it to MovieCinema and passes it with the stored
 * presenter to the static MovieShowPresenter.onRecommendCinemaClick. Instances are built through
 * create, which uses the PatchProxy-dispatched Action1 when supported and a new subscriber
 * otherwise.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class ShowCinemaSubscriber implements Action1<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only state; it is fixed when the subscriber is built and is shared by every value it
     * handles.
     */
    private final MovieShowPresenter presenter;

    public ShowCinemaSubscriber(MovieShowPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MovieShowPresenter presenter) {
        return PatchProxy.isSupport(new Object[]{presenter}, null, changeQuickRedirect, true, "cc061adfa26b532ea70cca5c2ff4803d", 4611686018427387904L, new Class[]{MovieShowPresenter.class}, Action1.class) ? (Action1) PatchProxy.accessDispatch(new Object[]{presenter}, null, changeQuickRedirect, true, "cc061adfa26b532ea70cca5c2ff4803d", new Class[]{MovieShowPresenter.class}, Action1.class) : new ShowCinemaSubscriber(presenter);
    }

    @Override
    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, "845028e35495a38ccc774c618bcbcc1b", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, "845028e35495a38ccc774c618bcbcc1b", new Class[]{Object.class}, void.class);
        } else {
            // A value that is not a MovieCinema throws ClassCastException at this cast; a null
            // passes through unchanged.
            MovieShowPresenter.onRecommendCinemaClick(presenter, (MovieCinema) value);
        }
    }
}
