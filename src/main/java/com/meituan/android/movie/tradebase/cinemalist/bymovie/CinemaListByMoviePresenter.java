/*
 * Drives a cinema-list screen for one movie: it loads the movie's detail, its show dates and each
 * date's cinema filter info from the movie and cinema services, and hands each result or error to
 * the attached CinemaListView. The load methods pass their requests through
 * RxSchedulers.observableTransformer into a SafeActionSubscriber. That subscriber's callbacks are
 * small Action1 classes, such as FilterErrorAction and MovieIdAction, which call back into the
 * static show and handle methods here. setPresenter wires the view's streams so that a movie id
 * from payComplete reloads both the detail and the show dates. Every method first asks PatchProxy
 * whether a redirect exists for it and, if so, forwards its arguments and skips its own body. The
 * log helpers build the maps for MovieStatistics click and view events.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.content.Context;

import com.google.gson.Gson;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Actions;

/**
 * Binds a CinemaListView, held in the inherited presenter field, to the movie and cinema services;
 * most callbacks are static and take the instance explicitly so that the Action1 adapters can
 * reach them.
 */
public class CinemaListByMoviePresenter extends PresenterHolder<CinemaListView> {
    /**
     * Shared by every PatchProxy check in this class; while it stays null those checks are
     * expected to let the normal body run.
     */
    public static ChangeQuickRedirect redirectTarget;
    /**
     * Read only by loadMovieWithComment, which fetches comments only for a logged-in session.
     */
    public ILoginSession loginSession;
    /**
     * Supplies show dates (loadShowDates) and per-date filter info (loadCinemas).
     */
    public MovieCinemaService cinemaService;
    /**
     * Supplies movie detail (loadMovie) and the id mapping used by fetchCinemasForMovie.
     */
    public MovieService movieService;

    /**
     * Resolves all three collaborators once, so each later load uses the same service instances.
     */
    public CinemaListByMoviePresenter() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false,
            "081e3981d5ff93dbdea5b82a6593d4ea", 6917529027641081856L,
            new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false,
               "081e3981d5ff93dbdea5b82a6593d4ea", new Class[0], Void.TYPE);
            return;
        }
        // The login session comes from the service loader for the application context rather than
        // from the view.
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), ILoginSession.class);
        this.cinemaService = MovieCinemaService.getInstance();
        this.movieService = MovieService.getInstance();
    }

    /**
     * Entry point for a movie id from the view's payComplete stream. It starts two independent
     * requests, detail and show dates, whose results arrive in no fixed order. A null id throws on
     * unboxing before either request starts.
     */
    public static void loadByMovieId(CinemaListByMoviePresenter cinemaPresenter, Long movieId) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, movieId}, null, redirectTarget, true,
           "16e99a1efd57b815671b35a900c5176c", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, movieId}, null, redirectTarget, true,
               "16e99a1efd57b815671b35a900c5176c", new Class[]{CinemaListByMoviePresenter.class, Long.class}, Void.TYPE);
            return;
        }
        // The movie detail is requested with isHttps false.
        cinemaPresenter.loadMovie(movieId.longValue(), false);
        // The show dates may be served from cache (useCache true).
        cinemaPresenter.loadShowDates(movieId.longValue(), true);
    }

    /**
     * Ignores the error and yields a null cinema, so a stream that uses it as an error fallback
     * emits null instead of failing.
     */
    public static MovieCinema fallbackCinema(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, redirectTarget, true,
           "99a0c54f835cfb020a5a7842b743a1e2", 4611686018427387904L,
           new Class[]{Throwable.class}, MovieCinema.class)) {
            return (MovieCinema) PatchProxy.accessDispatch(new Object[]{error}, null, redirectTarget, true,
               "99a0c54f835cfb020a5a7842b743a1e2", new Class[]{Throwable.class}, MovieCinema.class);
        }
        return null;
    }

    /**
     * Emits the id once, expands it through the function built by CinemaIdLoadFunc.create, and
     * moves the work onto the shared schedulers. The result goes to the action built on the
     * attached view, and failures go to ErrorReportAction. Nothing is added to the subscription
     * list here.
     */
    public static void fetchMovieDetail(CinemaListByMoviePresenter cinemaPresenter, Long l) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, l}, null, redirectTarget, true,
           "0ffa1f16f4335405ad396f5800f74520", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, l}, null, redirectTarget, true,
               "0ffa1f16f4335405ad396f5800f74520", new Class[]{CinemaListByMoviePresenter.class, Long.class}, Void.TYPE);
            return;
        }
        rx.Observable.just(l).flatMap(CinemaIdLoadFunc.create(cinemaPresenter, l)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaIdSelectAction.create(cinemaPresenter.presenter), ErrorReportAction.create(cinemaPresenter)));
    }

    /**
     * Maps the given id through movieService.getDrarevelId and returns the stream without
     * subscribing or changing schedulers, so the caller decides where it runs.
     */
    public static Observable fetchCinemasForMovie(CinemaListByMoviePresenter cinemaPresenter, Long l, Long l2) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, l, l2}, null, redirectTarget, true,
           "50c9496a8d985c4e395c1fb45be6d32d", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Long.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cinemaPresenter, l, l2}, null, redirectTarget, true,
               "50c9496a8d985c4e395c1fb45be6d32d", new Class[]{CinemaListByMoviePresenter.class, Long.class, Long.class}, Observable.class);
        }
        // The constant 2 is passed unchanged to getDrarevelId as its second argument.
        return cinemaPresenter.movieService.getDrarevelId(l.longValue(), 2, false);
    }

    /**
     * Error path for the id mapping. When no view is attached, the error is dropped without being
     * shown or logged.
     */
    public static void handleMovieIdError(CinemaListByMoviePresenter cinemaPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
           "47709f7941c6d38c7917f1aad92ef8fb", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
               "47709f7941c6d38c7917f1aad92ef8fb", new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (cinemaPresenter.presenter != null) {
            // The error is shown as a pay error and then logged against the view's host class
            // under the tag "map movie id".
            cinemaPresenter.presenter.showPayError(error);
            CodeLogger.logError(cinemaPresenter.presenter.getHostClass(), "map movie id", error);
        }
    }

    /**
     * Logged-in users get the movie enriched from the comment service. The stream passes through a
     * side-effect action, a mapper and an error fallback, each built around the same movie.
     * Anonymous users get the movie emitted unchanged with no network call.
     */
    public static Observable loadMovieWithComment(CinemaListByMoviePresenter cinemaPresenter, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, movie}, null, redirectTarget, true,
           "22b78b32b58f17289aadd524743ae13f", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Movie.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{cinemaPresenter, movie}, null, redirectTarget, true,
               "22b78b32b58f17289aadd524743ae13f", new Class[]{CinemaListByMoviePresenter.class, Movie.class}, Observable.class);
        }
        // A null loginSession here would throw, because there is no check.
        if (cinemaPresenter.loginSession.isLogin()) {
            return MovieShareService.getInstance().fetchMovieComments(movie.getId()).doOnNext(MovieCommentConsumer.create(movie)).map(MovieCommentMapper.create(movie)).onErrorReturn(MovieErrorFunc.create(movie));
        }
        return rx.Observable.just(movie);
    }

    /**
     * Copies the comment's score onto the movie in place through setMysc, so the same Movie object
     * carries the score to later steps.
     */
    public static void applyCommentScore(Movie movie, MovieShareService.MovieComment movieComment) {
        if (PatchProxy.isSupport(new Object[]{movie, movieComment}, null, redirectTarget, true,
           "6337f02806e967df92f109b6e5769189", 4611686018427387904L,
           new Class[]{Movie.class, MovieShareService.MovieComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, movieComment}, null, redirectTarget, true,
               "6337f02806e967df92f109b6e5769189", new Class[]{Movie.class, MovieShareService.MovieComment.class}, Void.TYPE);
            return;
        }
        movie.setMysc(movieComment.score);
    }

    /**
     * Returns the original movie and discards the comment. Any score already set on the movie by
     * applyCommentScore stays on it.
     */
    public static Movie mergeMovieComment(Movie movie, MovieShareService.MovieComment movieComment) {
        if (PatchProxy.isSupport(new Object[]{movie, movieComment}, null, redirectTarget, true,
           "e6381a5a16c6e4dbae77fd2236325e77", 4611686018427387904L,
           new Class[]{Movie.class, MovieShareService.MovieComment.class}, Movie.class)) {
            return (Movie) PatchProxy.accessDispatch(new Object[]{movie, movieComment}, null, redirectTarget, true,
               "e6381a5a16c6e4dbae77fd2236325e77", new Class[]{Movie.class, MovieShareService.MovieComment.class}, Movie.class);
        }
        return movie;
    }

    /**
     * Ignores the error and returns the movie as it was, so a failed comment lookup still yields a
     * usable Movie.
     */
    public static Movie fallbackMovie(Movie movie, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{movie, error}, null, redirectTarget, true,
           "c7f51165a464cea1dd0ccba1d0972396", 4611686018427387904L,
           new Class[]{Movie.class, Throwable.class}, Movie.class)) {
            return (Movie) PatchProxy.accessDispatch(new Object[]{movie, error}, null, redirectTarget, true,
               "c7f51165a464cea1dd0ccba1d0972396", new Class[]{Movie.class, Throwable.class}, Movie.class);
        }
        return movie;
    }

    /**
     * Binds the view and then opens its three input streams. The subscriptions read
     * this.presenter, which is why they come after the superclass call.
     */
    @Override
    public void setPresenter(CinemaListView cinemaListView) {
        if (PatchProxy.isSupport(new Object[]{cinemaListView}, this, redirectTarget, false,
           "ef42ebf16a42b1229912dbe8e2147e1a", 4611686018427387904L,
           new Class[]{CinemaListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaListView}, this, redirectTarget, false,
               "ef42ebf16a42b1229912dbe8e2147e1a", new Class[]{CinemaListView.class},
               Void.TYPE);
            return;
        }
        super.setPresenter(cinemaListView);
        observeMovieId();
        subscribeFilters();
        subscribeMovieDetail();
    }

    /**
     * onErrorReturn turns a failure of the selection stream into a normal value and completion.
     * Without it, the bare subscribe() with no error handler would raise an RxJava
     * error-not-implemented exception.
     */
    private void subscribeFilters() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false,
           "395aee15042071cee8c6dd8595141168", 4611686018427387904L,
           new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false,
               "395aee15042071cee8c6dd8595141168", new Class[0], Void.TYPE);
            return;
        }
        this.presenter.observeCinemaSelection().onErrorReturn(ErrorFunc.getInstance()).subscribe();
    }

    /**
     * Each movie id the view emits on payComplete goes to MovieIdAction, which calls
     * loadByMovieId. Errors go to an empty action and are ignored.
     */
    private void observeMovieId() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false,
           "c194cd044a6423791f62f44e497c47a5", 4611686018427387904L,
           new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false,
               "c194cd044a6423791f62f44e497c47a5", new Class[0], Void.TYPE);
            return;
        }
        this.presenter.payComplete().subscribe(new SafeActionSubscriber(MovieIdAction.create(this), rx.functions.Actions.empty()));
    }

    /**
     * retry() resubscribes after every error with no limit, so this stream never ends in an error.
     * The subscription is registered through addSubscription, and each value is handled by
     * CinemaIdShowAction.
     */
    private void subscribeMovieDetail() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false,
           "3a6c35e09a7e35c1327ab38721fc7c0c", 4611686018427387904L,
           new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false,
               "3a6c35e09a7e35c1327ab38721fc7c0c", new Class[0], Void.TYPE);
            return;
        }
        addSubscription(this.presenter.observeUserId().retry().subscribe(CinemaIdShowAction.create(this)));
    }

    /**
     * The boolean is boxed as Byte 1 or 0 in the redirect arguments, so true becomes
     * Byte.valueOf(1). The declared type stays Boolean.TYPE.
     */
    public void loadMovie(long movieId, boolean isHttps) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId), Byte.valueOf(isHttps ? (byte) 1 : (byte) 0)}, this, redirectTarget,
           false, "cc9955f4ceab1d1e7b9105c1714e5ae2", 4611686018427387904L,
           new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId), Byte.valueOf(isHttps ? (byte) 1 : (byte) 0)}, this, redirectTarget,
               false, "cc9955f4ceab1d1e7b9105c1714e5ae2", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The flag isHttps is passed to the service unchanged; results return through the shared
        // schedulers, and errors reach showMovieDetailError.
        addSubscription(this.movieService.getMovieDetail(movieId, isHttps).flatMap(MovieLoadFunc.create(this)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(MovieShowAction.create(this), ErrorDisplayAction.create(this))));

    }

    /**
     * Requires an attached view, since presenter is used without a null check.
     */
    public static void showMovie(CinemaListByMoviePresenter cinemaPresenter, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, movie}, null, redirectTarget, true,
           "4939aa36e7260fe2f0d9b5b5daed4ca5", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, movie}, null, redirectTarget, true,
               "4939aa36e7260fe2f0d9b5b5daed4ca5", new Class[]{CinemaListByMoviePresenter.class, Movie.class}, Void.TYPE);
            return;
        }
        cinemaPresenter.presenter.showMovie(movie);
    }

    /**
     * Shows the error and then logs it under the tag "loadMovieDetail", using the view's own class
     * rather than its host class.
     */
    public static void showMovieDetailError(CinemaListByMoviePresenter cinemaPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
           "65a4f17554bec339517a1849e77801cc", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
               "65a4f17554bec339517a1849e77801cc", new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaPresenter.presenter.showError(error);
        CodeLogger.logError(cinemaPresenter.presenter.getClass(), "loadMovieDetail", error);
    }

    /**
     * Success goes through CinemaListSuccessAction and failure through CinemaListErrorAction. The
     * request is tracked with addSubscription, like the other loads.
     */
    public void loadShowDates(long movieId, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId), Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, redirectTarget,
           false, "236244b1029b8dbc8278b89275b40d2b", 4611686018427387904L,
           new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId), Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, redirectTarget,
               false, "236244b1029b8dbc8278b89275b40d2b", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        addSubscription(this.cinemaService.getMovieShowDates(movieId, useCache).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaListSuccessAction.create(this), CinemaListErrorAction.create(this))));

    }

    /**
     * Forwards the list to the view's showShowDates, not to a cinema display method. There is no
     * null check on the view.
     */
    public static void showCinemas(CinemaListByMoviePresenter cinemaPresenter, List list) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, list}, null, redirectTarget, true,
           "d7c5a49f20c0865972d051d42afbcd65", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, list}, null, redirectTarget, true,
               "d7c5a49f20c0865972d051d42afbcd65", new Class[]{CinemaListByMoviePresenter.class, List.class}, Void.TYPE);
            return;
        }
        cinemaPresenter.presenter.showShowDates(list);
    }

    /**
     * When no view is attached, the error is neither shown nor logged. Otherwise it is logged
     * against the host class as "loadMovieDates".
     */
    public static void showShowDatesError(CinemaListByMoviePresenter cinemaPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
           "cab8cde6637ddc672333f4bc7117e783", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
               "cab8cde6637ddc672333f4bc7117e783", new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (cinemaPresenter.presenter != null) {
            cinemaPresenter.presenter.showListError(error);
            CodeLogger.logError(cinemaPresenter.presenter.getHostClass(), "loadMovieDates", error);
        }
    }

    /**
     * Requests filter info for one movie on one show date, optionally from cache. FilterInfoAction
     * delivers the result to showFilterInfo and FilterErrorAction delivers failures to
     * showFilterError.
     */
    public void loadCinemas(long movieId, String showDate, boolean useCache) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId), showDate, Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, redirectTarget,
           false, "3f96b49cfe07745587e1ecaf9f34dcd6", 4611686018427387904L,
           new Class[]{Long.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId), showDate, Byte.valueOf(useCache ? (byte) 1 : (byte) 0)}, this, redirectTarget,
               false, "3f96b49cfe07745587e1ecaf9f34dcd6", new Class[]{Long.TYPE, String.class, Boolean.TYPE},
               Void.TYPE);
            return;
        }
        addSubscription(this.cinemaService.getCinemaFilterInfoByMovie(movieId, showDate, useCache).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(FilterInfoAction.create(this), FilterErrorAction.create(this))));

    }

    /**
     * Hands the filter info straight to the view, assuming one is attached.
     */
    public static void showFilterInfo(CinemaListByMoviePresenter cinemaPresenter, MovieCinemaFilterInfo movieCinemaFilterInfo) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, movieCinemaFilterInfo}, null, redirectTarget, true,
           "839f9076a2eebf1dbfedf03c2c87f5ed", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, MovieCinemaFilterInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, movieCinemaFilterInfo}, null, redirectTarget, true,
               "839f9076a2eebf1dbfedf03c2c87f5ed", new Class[]{CinemaListByMoviePresenter.class, MovieCinemaFilterInfo.class}, Void.TYPE);
            return;
        }
        cinemaPresenter.presenter.showFilterInfo(movieCinemaFilterInfo);
    }

    /**
     * Shows and logs a filter-info failure only when a view is attached, using the tag "load
     * cinema filter".
     */
    public static void showFilterError(CinemaListByMoviePresenter cinemaPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
           "ef32c45b88919287c0111b60b08c3b2d", 4611686018427387904L,
           new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPresenter, error}, null, redirectTarget, true,
               "ef32c45b88919287c0111b60b08c3b2d", new Class[]{CinemaListByMoviePresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (cinemaPresenter.presenter != null) {
            cinemaPresenter.presenter.showFilterError(error);
            CodeLogger.logError(cinemaPresenter.presenter.getHostClass(), "load cinema filter", error);
        }
    }

    /**
     * Maps a filter view id to a click event. For example, R.id.movie_filter_area sends
     * module_name "region" with the event id looked up by getText. Any id outside the five
     * branches sends nothing.
     */
    public static void logFilterClick(Context context, int filterId) {
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(filterId)}, null, redirectTarget, true,
           "b792d76eb967b86ec443de1152514a55", 4611686018427387904L,
           new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(filterId)}, null, redirectTarget, true,
               "b792d76eb967b86ec443de1152514a55", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Map<String, Object> hashMap;
        if (filterId == R.id.movie_filter_time_range) {
            hashMap = new HashMap<>();
            hashMap.put("module_name", "timeRange");
            // Unlike the other branches, the time-range click uses a literal event id rather than
            // a getText lookup.
            MovieStatistics.sendClick("b_nzzvkemv", hashMap);
        } else if (filterId == R.id.movie_filter_brand) {
            hashMap = new HashMap<>();
            hashMap.put("module_name", "brand");
            MovieStatistics.sendClick(MovieStatistics.getText(context, "BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_BRAND"), hashMap);
        } else if (filterId == R.id.movie_filter_area) {
            hashMap = new HashMap<>();
            hashMap.put("module_name", "region");
            MovieStatistics.sendClick(MovieStatistics.getText(context, "BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_AREA"), hashMap);
        } else if (filterId == R.id.movie_filter_nearest) {
            hashMap = new HashMap<>();
            hashMap.put("module_name", "sort");
            MovieStatistics.sendClick(MovieStatistics.getText(context, "BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_SORT"), hashMap);
        } else if (filterId == R.id.movie_filter_special_effects) {
            hashMap = new HashMap<>();
            hashMap.put("module_name", "unique");
            MovieStatistics.sendClick(MovieStatistics.getText(context, "BID_MOVIE_CINEMA_CLICK_MOIVE_FILTER_UNIQUE"), hashMap);
        }
    }

    /**
     * Reports the visible cinemas as three parallel comma-joined strings. For example, cinemas 11
     * and 22 with marks 1 and 2 give cinema_id "11,22", type "3,2" and index "1,2". An empty list
     * still sends the event, with all three values empty.
     */
    public static void logCinemaListView(Context context, List<MovieCinema> list) {
        if (PatchProxy.isSupport(new Object[]{context, list}, null, redirectTarget, true,
           "05fcc71afbe7ab654d2daced5c81a229", 4611686018427387904L,
           new Class[]{Context.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, null, redirectTarget, true,
               "05fcc71afbe7ab654d2daced5c81a229", new Class[]{Context.class, List.class}, Void.TYPE);
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        StringBuilder cinemaIds = new StringBuilder();
        StringBuilder types = new StringBuilder();
        StringBuilder indexes = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            MovieCinema movieCinema = list.get(i);
            // marks 1 and 3 are swapped for the report, other marks pass through
            int reportMark = movieCinema.mark == 1 ? 3 : movieCinema.mark == 3 ? 1 : movieCinema.mark;
            // A separator goes before every element except the first, so the strings never start
            // or end with a comma.
            if (i != 0) {
                cinemaIds.append(',');
                types.append(',');
                indexes.append(',');
            }
            cinemaIds.append(movieCinema.cinemaId);
            types.append(reportMark);
            // Positions are reported starting at 1, not 0.
            indexes.append(i + 1);
        }
        hashMap.put("index", indexes.toString());
        hashMap.put("type", types.toString());
        hashMap.put("cinema_id", cinemaIds.toString());
        MovieStatistics.sendView(MovieStatistics.getText(context, "BID_MOVIE_CINEMA_VIEW_CINEAM_LIST_ITEM"), hashMap);
    }

    /**
     * Sends a single view event describing the cinema list for one movie and date. The cinemas are
     * serialized as a JSON array string, so an empty list is sent as "[]".
     */
    public static void logCinemasView(Context context, List<MovieCinema> list, String showDate, long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, list, showDate, Long.valueOf(movieId)}, null, redirectTarget, true,
           "9cac0c0c7ec2dd29078700d16b29f803", 4611686018427387904L,
           new Class[]{Context.class, List.class, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, list, showDate, Long.valueOf(movieId)}, null, redirectTarget, true,
               "9cac0c0c7ec2dd29078700d16b29f803", new Class[]{Context.class, List.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        List cinemaEntries = new ArrayList();
        if (!CollectionUtils.isEmpty(list)) {
            for (MovieCinema movieCinema : list) {
                // Each entry holds the cinema id, its display price, and preferential set to 1
                // when the cinema has a platform activity or 0 otherwise. Key order within the
                // JSON follows HashMap iteration and is not fixed.
                Map cinemaEntry = new HashMap();
                cinemaEntry.put("cinema_id", movieCinema.cinemaId);
                cinemaEntry.put("price", movieCinema.getShowPrice());
                cinemaEntry.put("preferential", movieCinema.hasPlatformActivity() ? 1 : 0);
                cinemaEntries.add(cinemaEntry);
            }
        }
        Map<String, Object> viewParams = new HashMap<>();
        viewParams.put("show_date", showDate);
        // The timestamp is the device's current local time in the default time zone, formatted
        // with a new SimpleDateFormat on each call.
        viewParams.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        viewParams.put("movie_id", Long.valueOf(movieId));
        viewParams.put("cinema_list", new Gson().toJson(cinemaEntries));
        MovieStatistics.sendView(MovieStatistics.getText(context, "BID_MOVIE_CINEMA_VIEW_CINEMAS_CINEMAS"), viewParams);
    }
}
