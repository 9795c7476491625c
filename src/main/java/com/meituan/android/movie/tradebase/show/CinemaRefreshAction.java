/*
 * Turns each MovieCinema an RxJava source emits into a call to CinemaShowPresenter.onCinemaLoaded.
 * The call carries the presenter and the ShowOptions captured at construction, so the handler
 * receives the options that went with this request. create returns a new instance each time.
 * create and call each check PatchProxy first, and a registered patch runs instead of the body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaRefreshAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final CinemaShowPresenter presenter;
    /**
     * Holds the ShowOptions from creation, not a received value, and passes it unchanged with each
     * loaded cinema.
     */
    private final ShowOptions result;

    public CinemaRefreshAction(CinemaShowPresenter presenter, ShowOptions result) {
        this.presenter = presenter;
        this.result = result;
    }

    public static rx.functions.Action1 create(CinemaShowPresenter presenter, ShowOptions result) {
        return PatchProxy.isSupport(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "8afbf3b72e3f092af0dc13397ab42619", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class)?(rx.functions.Action1)PatchProxy.accessDispatch(new Object[]{presenter, result}, (Object)null, patchRedirect, true, "8afbf3b72e3f092af0dc13397ab42619", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, rx.functions.Action1.class):new CinemaRefreshAction(presenter, result);
    }

    @Override
    public void call(Object result) {
        if(PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, "22e7b61b8e0b62877622a97ece9a1970", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, "22e7b61b8e0b62877622a97ece9a1970", new Class[]{Object.class}, Void.TYPE);
        } else {
            // The cast throws ClassCastException if the emitted value is not a MovieCinema.
            CinemaShowPresenter.onCinemaLoaded(this.presenter, this.result, (MovieCinema)result);
        }

    }
}
