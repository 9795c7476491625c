/*
 * Drives a screen through the MovieHomeSlidesContract view held in the inherited presenter field.
 * Attaching a view subscribes to three of its event streams with no-op actions. load and refresh
 * fetch cinema filter info and, in home mode only, hot movies. Each fetch goes through
 * RxSchedulers' transformer into a SafeActionSubscriber whose callbacks are small Action1 classes;
 * these call back into the static methods here with this instance as owner. Results reach the view
 * without a null check, so setPresenter must have run before a fetch delivers.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.view.MovieHomeSlidesContract;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CinemaListPresenter extends PresenterHolder<MovieHomeSlidesContract> {
    // Robust hot-patch hook; when set, calls are dispatched to the patch instead
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the constructor; while false, loadHotMovies does nothing and only cinema filter
     * info is fetched.
     */
    public boolean homeMode;

    public CinemaListPresenter(boolean homeMode) {
        // When a patch handles this call the body is skipped, so homeMode is not assigned here and
        // keeps its default of false.
        if (PatchProxy.isSupport(new Object[]{new Byte(homeMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "62a60f7b5e4a7cba2444ab0c419085d8", 6917529027641081856L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(homeMode ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "62a60f7b5e4a7cba2444ab0c419085d8", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.homeMode = homeMode;
    }

    private void bindFilters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7a4356078df85daab271e834b6133f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7a4356078df85daab271e834b6133f0", new Class[0], Void.TYPE);
            return;
        }
        ((MovieHomeSlidesContract) this.presenter).observeMoreClicks().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
    }

    private void bindCinemas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c757d088391c01bbacb29fcc5af8f1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c757d088391c01bbacb29fcc5af8f1c", new Class[0], Void.TYPE);
            return;
        }
        ((MovieHomeSlidesContract) this.presenter).observeCinemaSelection().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
    }

    private void bindHotMovies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c02b93a34c6a5533a1f76344311883bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c02b93a34c6a5533a1f76344311883bd", new Class[0], Void.TYPE);
            return;
        }
        ((MovieHomeSlidesContract) this.presenter).observeMovieClicks().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
    }

    @Override // com.meituan.android.movie.tradebase.common.PresenterHolder
    public void setPresenter(MovieHomeSlidesContract presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, this, changeQuickRedirect, false, "5da85b49b4c5aef94beef58f971f7db1", 4611686018427387904L, new Class[]{MovieHomeSlidesContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter}, this, changeQuickRedirect, false, "5da85b49b4c5aef94beef58f971f7db1", new Class[]{MovieHomeSlidesContract.class}, Void.TYPE);
            return;
        }
        // The superclass must store the new view first, because the bind methods below cast and
        // read the presenter field.
        super.setPresenter(presenter);
        bindFilters();
        bindCinemas();
        bindHotMovies();
    }

    /**
     * Passes false as the refresh flag to both requests; hot movies are requested first, but both
     * are asynchronous, so their results may arrive in either order.
     */
    public void load() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba3436eb05dbf2af06367275eabba385", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba3436eb05dbf2af06367275eabba385", new Class[0], Void.TYPE);
            return;
        }
        loadHotMovies(false);
        loadCinemas(false);
    }

    /**
     * Same two requests as load, with the refresh flag set to true for both services.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac1cf15652c9964baaeee0456d358c49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac1cf15652c9964baaeee0456d358c49", new Class[0], Void.TYPE);
            return;
        }
        loadHotMovies(true);
        loadCinemas(true);
    }

    public void loadCinemas(boolean fromRefresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "791c0b46af57c13c32c641da21253707", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "791c0b46af57c13c32c641da21253707", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The subscription is handed to addSubscription. Success goes through FilterInfoAction to
        // applyFilters, and errors go through FilterErrorAction to onFilterError.
        addSubscription(MovieCinemaService.getInstance().getCinemaFilterInfo(fromRefresh).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(FilterInfoAction.create(this), FilterErrorAction.create(this))));
    }

    /**
     * Success path of loadCinemas. It gives the filter info straight to the view's showFilterInfo,
     * and owner.presenter is read without a null check, so a view must be attached.
     */
    public static void applyFilters(CinemaListPresenter owner, MovieCinemaFilterInfo filterInfo) {
        if (PatchProxy.isSupport(new Object[]{owner, filterInfo}, null, changeQuickRedirect, true, "b72fa9d3b39b98c2ae5378df6726894b", 4611686018427387904L, new Class[]{CinemaListPresenter.class, MovieCinemaFilterInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, filterInfo}, null, changeQuickRedirect, true, "b72fa9d3b39b98c2ae5378df6726894b", new Class[]{CinemaListPresenter.class, MovieCinemaFilterInfo.class}, Void.TYPE);
            return;
        }
        owner.presenter.showFilterInfo(filterInfo);
    }

    /**
     * Error path of loadCinemas. With a view attached, it shows the error and logs it under the
     * view's host class with the label "load cinema filters"; with no view, the error is dropped.
     */
    public static void onFilterError(CinemaListPresenter owner, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{owner, e}, null, changeQuickRedirect, true, "de2901bfdab3bc37d015d6439e6c3831", 4611686018427387904L, new Class[]{CinemaListPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, e}, null, changeQuickRedirect, true, "de2901bfdab3bc37d015d6439e6c3831", new Class[]{CinemaListPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            owner.presenter.showError(e);
            CodeLogger.logError(((MovieHomeSlidesContract) owner.presenter).getHostClass(), "load cinema filters", e);
        }
    }

    /**
     * Runs only when homeMode is true. The list from MovieService goes to showFilters through
     * FilterListAction, and errors go to onHotMoviesError through HotMoviesErrorAction.
     */
    private void loadHotMovies(boolean fromRefresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "018c93c1f767d3e3566fb1df6f4262e3", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "018c93c1f767d3e3566fb1df6f4262e3", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.homeMode) {
            MovieService.getInstance().getHotMovies(fromRefresh).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(FilterListAction.create(this), HotMoviesErrorAction.create(this)));
        }
    }

    /**
     * Passes the hot-movie list from loadHotMovies, as a raw List, to the view's showMovies;
     * owner.presenter is not null-checked, so a view must be attached.
     */
    public static void showFilters(CinemaListPresenter owner, List filter) {
        if (PatchProxy.isSupport(new Object[]{owner, filter}, null, changeQuickRedirect, true, "0e379ffe296ffedd0bece78e2d10519d", 4611686018427387904L, new Class[]{CinemaListPresenter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, filter}, null, changeQuickRedirect, true, "0e379ffe296ffedd0bece78e2d10519d", new Class[]{CinemaListPresenter.class, List.class}, Void.TYPE);
            return;
        }
        ((MovieHomeSlidesContract) owner.presenter).showMovies(filter);
    }

    /**
     * Hot-movie errors are only logged, with the label "load home hot movies"; nothing is shown on
     * the view, and nothing happens when no view is attached.
     */
    public static void onHotMoviesError(CinemaListPresenter owner, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{owner, e}, null, changeQuickRedirect, true, "5ffb1d3708e087981b208ea8ca0d1732", 4611686018427387904L, new Class[]{CinemaListPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, e}, null, changeQuickRedirect, true, "5ffb1d3708e087981b208ea8ca0d1732", new Class[]{CinemaListPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            CodeLogger.logError(((MovieHomeSlidesContract) owner.presenter).getHostClass(), "load home hot movies", e);
        }
    }
}
