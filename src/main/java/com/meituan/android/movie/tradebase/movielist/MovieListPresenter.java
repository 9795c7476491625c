/*
 * Drives the movie list. Once bound to a MovieWishContract view, it subscribes to five of its
 * intent streams, each guarded by an error func that maps a failure to null. It also toggles a
 * movie's wish state through MovieWishService, with the request running on the io scheduler and
 * its outcome observed on the main thread. applyWish and dispatchError forward a result or an
 * error to the view. The nested MoviePageLoader supplies list pages: the first zips three
 * MovieService requests into one MovieListModel, and later pages fetch more hot movies by ids
 * taken from that first model. Every method first lets PatchProxy reroute the call.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieListModel;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.service.MovieWishService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieListPresenter extends PresenterHolder<MovieWishContract> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so the static helpers such as requestWish, which receive the presenter as an
     * argument, can reach the services.
     */
    public MovieService movieService;
    public MovieWishService movieWishService;

    public MovieListPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b32064c69e314260fd2c645dc03409c", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b32064c69e314260fd2c645dc03409c", new Class[0], Void.TYPE);
        } else {
            // Both services come from their shared getInstance accessors; loadPage below calls
            // MovieService.getInstance() directly instead of using this field.
            movieService = MovieService.getInstance();
            movieWishService = MovieWishService.getInstance();
        }
    }

    @Override
    public void setPresenter(MovieWishContract presenter) {
        if (PatchProxy.isSupport(new Object[]{presenter}, this, changeQuickRedirect, false, "ac0587ce17f16e6b0319ad93e1bf3a02", 4611686018427387904L, new Class[]{MovieWishContract.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter}, this, changeQuickRedirect, false, "ac0587ce17f16e6b0319ad93e1bf3a02", new Class[]{MovieWishContract.class}, Void.TYPE);
        } else {
            super.setPresenter(presenter);
            // subscribe to the view's intent streams, turning their errors into null; the
            // subscriptions are kept, so release ends them
            addSubscription(presenter.observeCinemaSelection().onErrorReturn(MovieClickErrorFunc.getInstance()).subscribe());
            // subscribe() is called without an onError handler, and RxJava 1 raises
            // OnErrorNotImplementedException for an unhandled error, so onErrorReturn is what
            // stops a failing stream from throwing. It emits the null once and then completes, so
            // that stream delivers no further intents after its first error.
            addSubscription(presenter.observeLoad().onErrorReturn(BuyClickErrorFunc.getInstance()).subscribe());
            addSubscription(presenter.observeRetry().onErrorReturn(TrailerClickErrorFunc.getInstance()).subscribe());
            addSubscription(presenter.observeInit().onErrorReturn(WishClickErrorFunc.getInstance()).subscribe());
            addSubscription(presenter.observeScroll().onErrorReturn(RangeErrorFunc.getInstance()).subscribe());
        }
    }

    /**
     * Fallback for MovieClickErrorFunc: the Throwable is not inspected, so every error on that
     * stream maps to the same null.
     */
    public static Movie nullMovieOnError(Throwable ex) {
        return PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, true, "9b7be15638fb2923b6ccbca1c5df7393", 4611686018427387904L, new Class[]{Throwable.class}, Movie.class) ? (Movie) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, true, "9b7be15638fb2923b6ccbca1c5df7393", new Class[]{Throwable.class}, Movie.class) : null;
    }

    /**
     * Fallback for BuyClickErrorFunc; like nullMovieOnError, it returns null for any error.
     */
    public static Movie nullMovieOnBuyClickError(Throwable ex) {
        return PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, true, "a43a2c4327f529cf869c025edff6cb77", 4611686018427387904L, new Class[]{Throwable.class}, Movie.class) ? (Movie) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, true, "a43a2c4327f529cf869c025edff6cb77", new Class[]{Throwable.class}, Movie.class) : null;
    }

    /**
     * Fallback for TrailerClickErrorFunc, which guards observeRetry; it returns null for any
     * error.
     */
    public static Movie nullMovieOnTrailerClickError(Throwable ex) {
        return PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, true, "37102a4be784c78cf2fb0ca1f6b09ff6", 4611686018427387904L, new Class[]{Throwable.class}, Movie.class) ? (Movie) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, true, "37102a4be784c78cf2fb0ca1f6b09ff6", new Class[]{Throwable.class}, Movie.class) : null;
    }

    /**
     * Typed as MovieResult for WishClickErrorFunc, which guards observeInit; it still yields null.
     */
    public static MovieResult nullWishOnError(Throwable ex) {
        return PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, true, "7531624a1b3cec89e19de5355636688e", 4611686018427387904L, new Class[]{Throwable.class}, MovieResult.class) ? (MovieResult) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, true, "7531624a1b3cec89e19de5355636688e", new Class[]{Throwable.class}, MovieResult.class) : null;
    }

    /**
     * Typed as LongRange for RangeErrorFunc on observeScroll; it yields null.
     */
    public static LongRange nullRangeOnError(Throwable ex) {
        return PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, true, "b29d990b5df0f616ddb8b9815998f396", 4611686018427387904L, new Class[]{Throwable.class}, LongRange.class) ? (LongRange) PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, true, "b29d990b5df0f616ddb8b9815998f396", new Class[]{Throwable.class}, LongRange.class) : null;
    }

    /**
     * Toggles the wish for one movie: true asks for an add, false for a cancel. The flatMap step
     * builds the wish request and subscribeOn(Schedulers.io()) keeps it off the main thread.
     * observeOn(AndroidSchedulers.mainThread()) delivers success and errors where views may be
     * touched, and the completion action is empty. The subscription joins the others held by this
     * presenter.
     */
    public void changeWish(long id, boolean wish) {
        // PatchProxy receives the flag boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Long(id), Byte.valueOf(wish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c1e428cba76e386520dda2e0042dfbda", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), Byte.valueOf(wish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c1e428cba76e386520dda2e0042dfbda", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // The starting value is id itself, and ListRequestFunc gets id as well, so both
            // requestWish arguments carry the same number.
            addSubscription(rx.Observable.just(Long.valueOf(id)).flatMap(ListRequestFunc.create(this, wish, id)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(WishSuccessAction.create(this), WishErrorAction.create(this), rx.functions.Actions.empty()));
        }
    }

    /**
     * Chooses the service call from the flag: with wish true and wishId 42 it returns
     * movieWishService.addWish(42), and with false it returns cancelWish(42). The Observable is
     * only built here; the caller's chain subscribes to it.
     */
    public static rx.Observable requestWish(MovieListPresenter presenter, boolean wish, long wishId, Long movieId) {
        if (PatchProxy.isSupport(new Object[]{presenter, new Byte(wish ? (byte) 1 : (byte) 0), new Long(wishId), movieId}, null, changeQuickRedirect, true, "c1223e67f03b624c8e85d0839116c339", 4611686018427387904L, new Class[]{MovieListPresenter.class, Boolean.TYPE, Long.TYPE, Long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{presenter, new Byte(wish ? (byte) 1 : (byte) 0), new Long(wishId), movieId}, null, changeQuickRedirect, true, "c1223e67f03b624c8e85d0839116c339", new Class[]{MovieListPresenter.class, Boolean.TYPE, Long.TYPE, Long.class}, rx.Observable.class);
        }
        return wish ? presenter.movieWishService.addWish(wishId) : presenter.movieWishService.cancelWish(wishId);
    }

    /**
     * Static so code outside the instance can pass the presenter in; it hands the MovieWish to
     * showWish on the view held in the inherited presenter field.
     */
    public static void applyWish(MovieListPresenter presenter, MovieWish result) {
        if (PatchProxy.isSupport(new Object[]{presenter, result}, null, changeQuickRedirect, true, "334d35c76420d08c89c6eebfbfeb1d7e", 4611686018427387904L, new Class[]{MovieListPresenter.class, MovieWish.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, result}, null, changeQuickRedirect, true, "334d35c76420d08c89c6eebfbfeb1d7e", new Class[]{MovieListPresenter.class, MovieWish.class}, Void.TYPE);
        } else {
            presenter.presenter.showWish(result);
        }
    }

    /**
     * Counterpart of applyWish for failures: the Throwable goes to the view's showError unchanged.
     */
    public static void dispatchError(MovieListPresenter presenter, Throwable ex) {
        if (PatchProxy.isSupport(new Object[]{presenter, ex}, null, changeQuickRedirect, true, "7d29d1f67ba7d6ee66c3bd099f58f649", 4611686018427387904L, new Class[]{MovieListPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{presenter, ex}, null, changeQuickRedirect, true, "7d29d1f67ba7d6ee66c3bd099f58f649", new Class[]{MovieListPresenter.class, Throwable.class}, Void.TYPE);
        } else {
            presenter.presenter.showError(ex);
        }
    }

    /**
     * Loads list pages. wishOnly reaches only the first page's getUpcomingMovies call; later pages
     * do not use it.
     */
    public static class MoviePageLoader implements com.meituan.android.movie.tradebase.pages.PageLoader<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean wishOnly;

        public MoviePageLoader(boolean wishOnly) {
            if (PatchProxy.isSupport(new Object[]{null, new Byte(wishOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ce95b0eeee992c720cb5c9ecfc17b37b", 6917529027641081856L, new Class[]{MovieListPresenter.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{null, new Byte(wishOnly ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ce95b0eeee992c720cb5c9ecfc17b37b", new Class[]{MovieListPresenter.class, Boolean.TYPE}, Void.TYPE);
            } else {
                this.wishOnly = wishOnly;
            }
        }

        /**
         * The branch is chosen by the pageList's state, not by the page number. With no pages
         * stored and page 0, the zip branch runs. Once a MovieListModel is stored as page 0, a
         * call with page 1 takes that page's ids from it instead.
         */
        @Override
        public rx.Observable<? extends Page<Object>> loadPage(PageList<Object> pageList, int page) {
            if (PatchProxy.isSupport(new Object[]{pageList, new Integer(page)}, this, changeQuickRedirect, false, "607fb9f87e7b1a08d8782503402c4b42", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{pageList, new Integer(page)}, this, changeQuickRedirect, false, "607fb9f87e7b1a08d8782503402c4b42", new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class);
            }
            // first page: combine the hot list with the two side lists into one model
            if (pageList.getPages().isEmpty()) {
                // zip pairs the first item of each of the three requests and passes them to
                // HotsCombineFunc, so the first page waits for all three. If any one fails, the
                // combined stream fails. The trailer and most-wished requests always pass false.
                return rx.Observable.zip(MovieService.getInstance().getUpcomingMovies(this.wishOnly, page), MovieService.getInstance().getLatestTrailers(false), MovieService.getInstance().getMostWishMovies(false), HotsCombineFunc.getInstance());
            }
            // Later pages depend on page 0 being a MovieListModel; any other first page makes this
            // cast throw ClassCastException.
            MovieListModel listModel = (MovieListModel) pageList.getPages().get(0);
            // The follow-up request sends only the ids chosen from the first model for this page,
            // given the total offset already loaded. HotsMapFunc turns the response into the next
            // page.
            return MovieService.getInstance().getNextHotMovies(listModel.getPageMovieIds(pageList.totalOffset(), page)).map(HotsMapFunc.getInstance());
        }

        /**
         * Assembles a full first-page model from the three zipped results by assigning the given
         * references to its fields.
         */
        public static MovieListModel buildHotsModel(MovieHotsList hotsList, List trailers, List movies) {
            if (PatchProxy.isSupport(new Object[]{hotsList, trailers, movies}, null, changeQuickRedirect, true, "e53f1b3e646346aea3ae36e7e9904453", 4611686018427387904L, new Class[]{MovieHotsList.class, List.class, List.class}, MovieListModel.class)) {
                return (MovieListModel) PatchProxy.accessDispatch(new Object[]{hotsList, trailers, movies}, null, changeQuickRedirect, true, "e53f1b3e646346aea3ae36e7e9904453", new Class[]{MovieHotsList.class, List.class, List.class}, MovieListModel.class);
            }
            MovieListModel model = new MovieListModel();
            model.trailers = trailers;
            model.movies = movies;
            model.hotsList = hotsList;
            return model;
        }

        /**
         * Wraps a lone hot list; trailers and movies are not assigned here and keep whatever a new
         * MovieListModel holds.
         */
        public static MovieListModel wrapHotsModel(MovieHotsList hotsList) {
            if (PatchProxy.isSupport(new Object[]{hotsList}, null, changeQuickRedirect, true, "20b02e7469950be9c912e9c1818322ad", 4611686018427387904L, new Class[]{MovieHotsList.class}, MovieListModel.class)) {
                return (MovieListModel) PatchProxy.accessDispatch(new Object[]{hotsList}, null, changeQuickRedirect, true, "20b02e7469950be9c912e9c1818322ad", new Class[]{MovieHotsList.class}, MovieListModel.class);
            }
            MovieListModel model = new MovieListModel();
            model.hotsList = hotsList;
            return model;
        }
    }

    /**
     * Each call returns a new loader over the whole list, with wishOnly false.
     */
    public com.meituan.android.movie.tradebase.pages.PageLoader<Object> newFirstPageLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd4bca42b7d90c38d4e5b8514e608a0c", 4611686018427387904L, new Class[0], com.meituan.android.movie.tradebase.pages.PageLoader.class)) {
            return (com.meituan.android.movie.tradebase.pages.PageLoader) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd4bca42b7d90c38d4e5b8514e608a0c", new Class[0], com.meituan.android.movie.tradebase.pages.PageLoader.class);
        }
        return new MoviePageLoader(false);
    }

    /**
     * Same loader with wishOnly true; only the first page's upcoming-movie request differs.
     */
    public com.meituan.android.movie.tradebase.pages.PageLoader<Object> newWishPageLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbfc10cc984e3a86dc0906cc73792007", 4611686018427387904L, new Class[0], com.meituan.android.movie.tradebase.pages.PageLoader.class)) {
            return (com.meituan.android.movie.tradebase.pages.PageLoader) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbfc10cc984e3a86dc0906cc73792007", new Class[0], com.meituan.android.movie.tradebase.pages.PageLoader.class);
        }
        return new MoviePageLoader(true);
    }

    /**
     * Holder of a movie and its wished flag, used as the return type of nullWishOnError.
     */
    public static class MovieResult {
        public Movie movie;
        public boolean wished;
    }

    /**
     * Holder of two long bounds, used as the fallback type of nullRangeOnError; nothing in this
     * class sets start or end.
     */
    public static class LongRange {
        public long start;
        public long end;
    }
}
