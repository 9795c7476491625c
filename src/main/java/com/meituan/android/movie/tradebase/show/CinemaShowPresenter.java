/*
 * Drives a cinema's show page for a ShowView. It fetches cinema info, then fetches that cinema's
 * show list, deals and recommended-cinema list, and hands each result or error back to the view.
 * The view is attached with setPresenter, which also subscribes to the view's own event streams,
 * so it has to run before any loader because every method reads the inherited presenter field.
 * Each request runs through RxSchedulers.observableTransformer, is wrapped in a
 * SafeActionSubscriber with one success and one error action, and is registered through
 * addSubscription. Every method first asks PatchProxy, keyed on patchRedirect65, whether a
 * replacement is registered; if so, it forwards its arguments to accessDispatch and skips its own
 * body.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.bridge.holder.MovieTimeProviderHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CinemaShowPresenter extends PresenterHolder<ShowView> {
    /**
     * Hook handed to every PatchProxy.isSupport and accessDispatch call in this class. Static
     * methods pass it with a null target and true, and instance methods pass it with this and
     * false.
     */
    public static ChangeQuickRedirect patchRedirect65;

    public CinemaShowPresenter() {
        // The constructor has no work of its own: when a dispatch target exists the call is
        // forwarded, and otherwise construction simply falls through.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect65, false, "a50e40a4f2712b7527343ce61ae1679b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect65, false, "a50e40a4f2712b7527343ce61ae1679b", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void setPresenter(ShowView showView) {
        // When dispatched, none of the three steps below runs, so neither the view nor its stream
        // subscriptions are set up by this body.
        if (PatchProxy.isSupport(new Object[]{showView}, this, patchRedirect65, false, "6defba242dabbc59918f2258b24e02c8", 4611686018427387904L, new Class[]{ShowView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showView}, this, patchRedirect65, false, "6defba242dabbc59918f2258b24e02c8", new Class[]{ShowView.class}, Void.TYPE);
        } else {
            // Runs before the two calls below because both of them dereference this.presenter.
            super.setPresenter(showView);
            // Event logging is wired before the show streams are bound, and both only subscribe to
            // streams the view exposes.
            trackClickEvents();
            bindSubscriptions();
        }
    }

    /**
     * Subscribes to 17 event streams of the view, each composed with the Transformer that
     * trackLogTransformer builds for its own label, so each stream runs through that labelled
     * chain. cinemaFavorite is given an empty label. Nothing in this method consumes the emitted
     * items.
     */
    public void trackClickEvents() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect65, false, "44f479393ca3a66b1c14b4813d577836", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect65, false, "44f479393ca3a66b1c14b4813d577836", new Class[0], Void.TYPE);
            // The return keeps the local wiring from running after a dispatched replacement has
            // handled the call.
            return;
        }
        ((ShowView) this.presenter).loadFirstPage().compose(trackLogTransformer("jump into cinema detail")).subscribe();
        ((ShowView) this.presenter).loadNextPage().compose(trackLogTransformer("jump into map")).subscribe();
        ((ShowView) this.presenter).cinemaSelected().compose(trackLogTransformer("jump into deal list")).subscribe();
        ((ShowView) this.presenter).cinemaFavorite().compose(trackLogTransformer("")).subscribe();
        ((ShowView) this.presenter).cinemaShare().compose(trackLogTransformer("jump into buyout")).subscribe();
        ((ShowView) this.presenter).cinemaDetail().compose(trackLogTransformer("jump into coupon center")).subscribe();
        ((ShowView) this.presenter).cinemaMap().compose(trackLogTransformer("jump to fans meeting")).subscribe();
        ((ShowView) this.presenter).clicks().compose(trackLogTransformer("click movie")).subscribe();
        ((ShowView) this.presenter).refresh().compose(trackLogTransformer("click date")).subscribe();
        ((ShowView) this.presenter).load().compose(trackLogTransformer("click buy ticket")).subscribe();
        ((ShowView) this.presenter).preInfos().compose(trackLogTransformer("click preInfo")).subscribe();
        ((ShowView) this.presenter).vipInfo().compose(trackLogTransformer("click vipInfo below date")).subscribe();
        ((ShowView) this.presenter).superVipInfo().compose(trackLogTransformer("click superVipInfo below date")).subscribe();
        ((ShowView) this.presenter).dealClicks().compose(trackLogTransformer("click dealItem")).subscribe();
        ((ShowView) this.presenter).dealWishes().compose(trackLogTransformer("click deal buy")).subscribe();
        ((ShowView) this.presenter).dealLoading().compose(trackLogTransformer("click deal show more")).subscribe();
        ((ShowView) this.presenter).cinemas().compose(trackLogTransformer("click recommend cinema item")).subscribe();
    }

    /**
     * Returns the class the view reports through getHostClass. Every CodeLogger call in this class
     * uses it, so log entries are tagged with the view's host class rather than with
     * CinemaShowPresenter.
     */
    public Class getViewClass() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect65, false, "f6661a30aee320d7ac6115dd764097f7", 4611686018427387904L, new Class[0], Class.class) ? (Class) PatchProxy.accessDispatch(new Object[0], this, patchRedirect65, false, "f6661a30aee320d7ac6115dd764097f7", new Class[0], Class.class) : ((ShowView) this.presenter).getHostClass();
    }

    /**
     * Binds the view's two show streams: items from getShowStream go to ShowSuccessAction and
     * items from getShowListStream go to ShowRefreshAction, both created with this presenter.
     */
    public void bindSubscriptions() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect65, false, "ebbc918f965a3783f4533ed4a222df5a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect65, false, "ebbc918f965a3783f4533ed4a222df5a", new Class[0], Void.TYPE);
            return;
        }
        ((ShowView) this.presenter).getShowStream().subscribe(ShowSuccessAction.create(this));
        ((ShowView) this.presenter).getShowListStream().subscribe(ShowRefreshAction.create(this));
    }

    /**
     * Starts a cinema-info request from the endTime, startTime and interval of the options, passed
     * to the service in that order.
     */
    public static void loadCinemaInfo(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions}, null, patchRedirect65, true, "e23fb11907f3ef5ff158b74f66ff95e5", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions}, null, patchRedirect65, true, "e23fb11907f3ef5ff158b74f66ff95e5", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, Void.TYPE);
            return;
        }
        // Both callbacks are built from the same presenter and options, so whichever one fires
        // sees the options that started this request. The subscription is handed to
        // addSubscription for the holder to track.
        cinemaShowPresenter.addSubscription(MovieCinemaService.getInstance().getCinemaInfo(showOptions.endTime, showOptions.startTime, showOptions.interval).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaRefreshAction.create(cinemaShowPresenter, showOptions), CinemaFailAction.create(cinemaShowPresenter, showOptions))));
    }

    /**
     * Puts the cinema on the view first, then starts the per-cinema requests with the selected
     * flag, sort order, source type, label and update time taken from the same options. A null
     * cinema still reaches showCinema, but loadShows then starts nothing.
     */
    public static void onCinemaLoaded(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions, movieCinema}, null, patchRedirect65, true, "635278eeb1772e89a92a0fc8d7b64caf", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions, movieCinema}, null, patchRedirect65, true, "635278eeb1772e89a92a0fc8d7b64caf", new Class[]{CinemaShowPresenter.class, ShowOptions.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showCinema(movieCinema);
        cinemaShowPresenter.loadShows(movieCinema, showOptions.selected, showOptions.sortOrder, showOptions.sourceType, showOptions.label, showOptions.updateTime);
    }

    /**
     * Reports a failed cinema-info load to the view through showError and logs it together with
     * the options used, so the requested time window appears in the log.
     */
    public static void onLoadCinemaInfoError(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions, error}, null, patchRedirect65, true, "c2fe6eecbb92ccec62add5041e00e0af", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions, error}, null, patchRedirect65, true, "c2fe6eecbb92ccec62add5041e00e0af", new Class[]{CinemaShowPresenter.class, ShowOptions.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showError(error);
        CodeLogger.logErrorWithValue(cinemaShowPresenter.getViewClass(), "load cinema info error", showOptions, error);
    }

    /**
     * Follows the same steps as loadCinemaInfo, except that it calls getCinemaInfoCached and uses
     * CinemaSuccessAction and CinemaErrorAction as its callbacks.
     */
    public static void refreshCinemaInfo(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions}, null, patchRedirect65, true, "2223a4d0a0757cae1e4dea41a1f62624", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions}, null, patchRedirect65, true, "2223a4d0a0757cae1e4dea41a1f62624", new Class[]{CinemaShowPresenter.class, ShowOptions.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.addSubscription(MovieCinemaService.getInstance().getCinemaInfoCached(showOptions.endTime, showOptions.startTime, showOptions.interval).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaSuccessAction.create(cinemaShowPresenter, showOptions), CinemaErrorAction.create(cinemaShowPresenter, showOptions))));
    }

    /**
     * Handles a refreshed cinema exactly as onCinemaLoaded handles a loaded one: the view update
     * comes first, then loadShows with the option values.
     */
    public static void onCinemaRefreshed(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions, movieCinema}, null, patchRedirect65, true, "2408c6782f3f218d18c5f56b649d5423", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions, movieCinema}, null, patchRedirect65, true, "2408c6782f3f218d18c5f56b649d5423", new Class[]{CinemaShowPresenter.class, ShowOptions.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showCinema(movieCinema);
        cinemaShowPresenter.loadShows(movieCinema, showOptions.selected, showOptions.sortOrder, showOptions.sourceType, showOptions.label, showOptions.updateTime);
    }

    /**
     * Differs from onLoadCinemaInfoError only in the log message, which lets a log reader tell a
     * failed refresh from a failed first load.
     */
    public static void onRefreshCinemaInfoError(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions, error}, null, patchRedirect65, true, "58ec3eb9442f417da9f7907068ffdb1c", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions, error}, null, patchRedirect65, true, "58ec3eb9442f417da9f7907068ffdb1c", new Class[]{CinemaShowPresenter.class, ShowOptions.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showError(error);
        CodeLogger.logErrorWithValue(cinemaShowPresenter.getViewClass(), "refresh cinema info error", showOptions, error);
    }

    /**
     * Refetches only the cached cinema info. Its success action, CinemaShowAction, is created from
     * the presenter alone, so the options reach only the error side, through ShowFailAction.
     */
    public void refreshCinema(ShowOptions showOptions) {
        if (PatchProxy.isSupport(new Object[]{showOptions}, this, patchRedirect65, false, "521e9687167280ed8220c594528439a0", 4611686018427387904L, new Class[]{ShowOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showOptions}, this, patchRedirect65, false, "521e9687167280ed8220c594528439a0", new Class[]{ShowOptions.class}, Void.TYPE);
            return;
        }
        addSubscription(MovieCinemaService.getInstance().getCinemaInfoCached(showOptions.endTime, showOptions.startTime, showOptions.interval).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaShowAction.create(this), ShowFailAction.create(this, showOptions))));
    }

    /**
     * Updates only the cinema on the view and starts no follow-up requests, unlike onCinemaLoaded
     * and onCinemaRefreshed.
     */
    public static void setCinema(CinemaShowPresenter cinemaShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, movieCinema}, null, patchRedirect65, true, "edce696b1bbd4c12350b223ff2888a93", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, movieCinema}, null, patchRedirect65, true, "edce696b1bbd4c12350b223ff2888a93", new Class[]{CinemaShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            cinemaShowPresenter.presenter.showCinema(movieCinema);
        }
    }

    /**
     * Reports the error to the view and logs it under its own message. Here ShowOptions is used
     * only for the log entry.
     */
    public static void onRefreshJustCinemaError(CinemaShowPresenter cinemaShowPresenter, ShowOptions showOptions, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, showOptions, error}, null, patchRedirect65, true, "5e9b3f5db4fda5ff9d7941e64226032a", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, ShowOptions.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, showOptions, error}, null, patchRedirect65, true, "5e9b3f5db4fda5ff9d7941e64226032a", new Class[]{CinemaShowPresenter.class, ShowOptions.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showError(error);
        CodeLogger.logErrorWithValue(cinemaShowPresenter.getViewClass(), "refresh just cinema info error", showOptions, error);
    }

    /**
     * selected, sortOrder, sourceType, label and updateTime come from ShowOptions. A null cinema
     * makes this a no-op, so none of the three requests starts.
     */
    public void loadShows(MovieCinema movieCinema, boolean selected, int sortOrder, int sourceType, String label, long updateTime) {
        // PatchProxy takes an Object array, so selected is boxed as a Byte of 1 or 0 and the
        // numbers as wrapper objects, while the Class array lists the primitive types.
        if (PatchProxy.isSupport(new Object[]{movieCinema, new Byte(selected ? (byte) 1 : 0), new Integer(sortOrder), new Integer(sourceType), label, new Long(updateTime)}, this, patchRedirect65, false, "215eab39eea4e1d98770d7c5f207daa9", 4611686018427387904L, new Class[]{MovieCinema.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema, new Byte(selected ? (byte) 1 : 0), new Integer(sortOrder), new Integer(sourceType), label, new Long(updateTime)}, this, patchRedirect65, false, "215eab39eea4e1d98770d7c5f207daa9", new Class[]{MovieCinema.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE);
        } else if (movieCinema != null) {
            // The id is read once and shared by all three requests, so every request targets the
            // same cinema.
            long cinemaId = movieCinema.cinemaId;
            loadShowList(cinemaId, sortOrder, sourceType, label, updateTime);
            // Deals are requested only when selected is false. The show list and the recommended
            // cinemas are requested either way.
            if (!selected) {
                loadDeals(cinemaId);
            }
            // Each of the three requests is subscribed separately, so their results reach the view
            // independently and in no order this method fixes.
            loadRecommendCinemas(cinemaId);
        }
    }

    /**
     * The arguments are passed through to the service unchanged.
     */
    public void loadShowList(long cinemaId, int sortOrder, int sourceType, String label, long updateTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId), new Integer(sortOrder), new Integer(sourceType), label, new Long(updateTime)}, this, patchRedirect65, false, "85b251f1019a675e2f14b19ae1b17c8d", 4611686018427387904L, new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cinemaId), new Integer(sortOrder), new Integer(sourceType), label, new Long(updateTime)}, this, patchRedirect65, false, "85b251f1019a675e2f14b19ae1b17c8d", new Class[]{Long.TYPE, Integer.TYPE, Integer.TYPE, String.class, Long.TYPE}, Void.TYPE);
        } else {
            // The first argument to getShowListOfCinema is always 0 here. ShowListMapFunc maps
            // the response before it moves between threads, and the mapped result reaches
            // setShowList through CinemaShowListConsumer.
            addSubscription(MovieCinemaService.getInstance().getShowListOfCinema(0, cinemaId, sortOrder, sourceType, label, updateTime).map(ShowListMapFunc.getInstance()).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaShowListConsumer.create(this), ShowErrorConsumer.create(this))));
        }
    }

    /**
     * Passes the show list to the view as it arrives, with no further change here.
     */
    public static void setShowList(CinemaShowPresenter cinemaShowPresenter, MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, movieCinemaShowList}, null, patchRedirect65, true, "77d214b69d571ea73ac8d73c05f2d02e", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, MovieCinemaShowList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, movieCinemaShowList}, null, patchRedirect65, true, "77d214b69d571ea73ac8d73c05f2d02e", new Class[]{CinemaShowPresenter.class, MovieCinemaShowList.class}, Void.TYPE);
        } else {
            cinemaShowPresenter.presenter.showCinemaShows(movieCinemaShowList);
        }
    }

    /**
     * Show-list failures go to the view's showLoadError, a different view method from the ones the
     * cinema-info and deal errors use, and are logged without options.
     */
    public static void onLoadShowListError(CinemaShowPresenter cinemaShowPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, error}, null, patchRedirect65, true, "50876110c27a7c2ada6d42b61edfeb36", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, error}, null, patchRedirect65, true, "50876110c27a7c2ada6d42b61edfeb36", new Class[]{CinemaShowPresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showLoadError(error);
        CodeLogger.logError(cinemaShowPresenter.getViewClass(), "load showList error", error);
    }

    /**
     * Edits the list in place and returns the same instance, so it fits a map step in a stream.
     * For each movie it makes sure a show list exists and begins with a show dated today.
     */
    public static MovieCinemaShowList fillMissingShowDates(MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaShowList}, null, patchRedirect65, true, "b3ccc3bec19c576d269672757dddaa6e", 4611686018427387904L, new Class[]{MovieCinemaShowList.class}, MovieCinemaShowList.class)) {
            return (MovieCinemaShowList) PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, null, patchRedirect65, true, "b3ccc3bec19c576d269672757dddaa6e", new Class[]{MovieCinemaShowList.class}, MovieCinemaShowList.class);
        }
        // Today's date comes from the shared time provider and is formatted once, so every movie
        // is compared with the same string.
        String formatCalendarDate = MovieDateFormatter.formatCalendarDate(MovieTimeProviderHolder.getProvider().today());
        for (Movie movie : movieCinemaShowList.movies) {
            List<Show> shows = movie.getShows();
            // A movie with no list gets a new one, set on the movie before filling, so the
            // placeholder added next is visible through the movie. Capacity 1 fits that single
            // placeholder.
            if (shows == null) {
                shows = new ArrayList<>(1);
                movie.setShows(shows);
            }
            // The same date string and the movie itself are passed along, so the placeholder gets
            // the shared date and every show gets its movie.
            ensureTodayShow(movie, shows, formatCalendarDate);
        }
        return movieCinemaShowList;
    }

    /**
     * Mutates the list in place. Only the first show's date is compared, so a show for the date
     * further down the list does not stop a placeholder from being inserted at the head.
     */
    public static void ensureTodayShow(Movie movie, List<Show> list, String date) {
        if (PatchProxy.isSupport(new Object[]{movie, list, date}, null, patchRedirect65, true, "8a633ae839ad3eec7b8c48251341e962", 4611686018427387904L, new Class[]{Movie.class, List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, list, date}, null, patchRedirect65, true, "8a633ae839ad3eec7b8c48251341e962", new Class[]{Movie.class, List.class, String.class}, Void.TYPE);
            return;
        }
        // Put an empty placeholder show for the given date at the head when the list does not start with it
        if (list.isEmpty() || !list.get(0).getShowDate().equals(date)) {
            // The placeholder carries only its date, and every other field keeps the default that
            // new Show() gives it.
            Show show = new Show();
            show.setShowDate(date);
            list.add(0, show);
        }
        int size = list.size();
        // Example: given shows for tomorrow and the day after, with date set to today, a
        // placeholder is inserted, size becomes 3 and the placeholder's nextShow is tomorrow's
        // show. An empty list ends up holding just the placeholder, size 1, with no link set.
        if (size > 1) {
            // Only the head is linked to the show after it. The nextShow of every later show is
            // left as it was.
            list.get(0).setNextShow(list.get(1));
        }
        // Every show, the placeholder included, is pointed back at its movie.
        for (Show show : list) {
            show.setMovie(movie);
        }
    }

    /**
     * The second argument to getDeals is always true here. The result goes to setDeals
     * through ShowListConsumer, and errors go to onLoadDealsError through ShowLoadErrorConsumer.
     */
    public void loadDeals(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, patchRedirect65, false, "42328e4944effbd5d427e4d527ea65aa", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, patchRedirect65, false, "42328e4944effbd5d427e4d527ea65aa", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // The request is keyed only by cinema id, and the success consumer is created from
            // this presenter alone, so no options travel with the result.
            addSubscription(MovieDealService.getInstance().getDeals(cinemaId, true).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(ShowListConsumer.create(this), ShowLoadErrorConsumer.create(this))));
        }
    }

    /**
     * The list is raw, so its element type is not checked here. It is handed to showDeals
     * unchanged.
     */
    public static void setDeals(CinemaShowPresenter cinemaShowPresenter, List list) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, list}, null, patchRedirect65, true, "171578caefb7e91041b0ee9e07506ba4", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, list}, null, patchRedirect65, true, "171578caefb7e91041b0ee9e07506ba4", new Class[]{CinemaShowPresenter.class, List.class}, Void.TYPE);
        } else {
            ((ShowView) cinemaShowPresenter.presenter).showDeals(list);
        }
    }

    /**
     * Deal failures reach the view through showRefreshError and are logged with the view's host
     * class.
     */
    public static void onLoadDealsError(CinemaShowPresenter cinemaShowPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, error}, null, patchRedirect65, true, "26bc35e6aa8f910a3447bc5cfbd52a38", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, error}, null, patchRedirect65, true, "26bc35e6aa8f910a3447bc5cfbd52a38", new Class[]{CinemaShowPresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showRefreshError(error);
        CodeLogger.logError(cinemaShowPresenter.getViewClass(), "load deals error", error);
    }

    /**
     * Requests the recommended-cinema list for this cinema with the fixed arguments 0 and true.
     * The result goes to CinemaListAction and errors go to ShowErrorAction.
     */
    public void loadRecommendCinemas(long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, patchRedirect65, false, "788d47d65c50063e70569fb542708323", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, patchRedirect65, false, "788d47d65c50063e70569fb542708323", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            addSubscription(MovieCinemaService.getInstance().getRecommendCinemaList(cinemaId, 0, true).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(CinemaListAction.create(this), ShowErrorAction.create(this))));
        }
    }

    /**
     * Passes the list to showCinemaList unchanged.
     */
    public static void setRecommendCinemas(CinemaShowPresenter cinemaShowPresenter, MovieCinemaList movieCinemaList) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, movieCinemaList}, null, patchRedirect65, true, "976b60f575aa834db2b2464bcab9e891", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, MovieCinemaList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, movieCinemaList}, null, patchRedirect65, true, "976b60f575aa834db2b2464bcab9e891", new Class[]{CinemaShowPresenter.class, MovieCinemaList.class}, Void.TYPE);
        } else {
            cinemaShowPresenter.presenter.showCinemaList(movieCinemaList);
        }
    }

    /**
     * Recommendation failures go to showPageError. Like the other error handlers here, it both
     * notifies the view and writes a log entry.
     */
    public static void onLoadRecommendCinemasError(CinemaShowPresenter cinemaShowPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, error}, null, patchRedirect65, true, "2a405488cd93e0c09c933709d312e6b5", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, error}, null, patchRedirect65, true, "2a405488cd93e0c09c933709d312e6b5", new Class[]{CinemaShowPresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        cinemaShowPresenter.presenter.showPageError(error);
        CodeLogger.logError(cinemaShowPresenter.getViewClass(), "load recommend cinemas error", error);
    }

    /**
     * Applies g with a function built from this presenter and the label, so the given stream gets
     * the label's logging. It returns a new stream and leaves source unchanged.
     */
    public static rx.Observable attachTrackLog(CinemaShowPresenter cinemaShowPresenter, String label, rx.Observable source) {
        // With onErrorReturn, an upstream error does not reach subscribers. The value that the
        // ShowErrorMapFunc function returns for that error is emitted instead, and the stream then
        // completes. Items emitted before the error pass through unchanged.
        return PatchProxy.isSupport(new Object[]{cinemaShowPresenter, label, source}, null, patchRedirect65, true, "0ce913b8b04a46245f50be0fc18fea66", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, String.class, rx.Observable.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, label, source}, null, patchRedirect65, true, "0ce913b8b04a46245f50be0fc18fea66", new Class[]{CinemaShowPresenter.class, String.class, rx.Observable.class}, rx.Observable.class) : source.onErrorReturn(ShowErrorMapFunc.create(cinemaShowPresenter, label));
    }

    public <T> rx.Observable.Transformer<T, T> trackLogTransformer(String label) {
        // Creates a new Transformer on each call from this presenter and the label via
        // ShowMapFunc. The raw result is returned under the caller's type parameter without a
        // checked conversion.
        return PatchProxy.isSupport(new Object[]{label}, this, patchRedirect65, false, "b86b7b341265d79249196a36cf62026a", 4611686018427387904L, new Class[]{String.class}, rx.Observable.Transformer.class) ? (rx.Observable.Transformer) PatchProxy.accessDispatch(new Object[]{label}, this, patchRedirect65, false, "b86b7b341265d79249196a36cf62026a", new Class[]{String.class}, rx.Observable.Transformer.class) : ShowMapFunc.create(this, label);
    }

    /**
     * Logs the error with the label and the view's log class. The non-dispatch path always
     * returns null.
     */
    public static Object logError(CinemaShowPresenter cinemaShowPresenter, String label, Throwable error) {
        Object result;
        if (PatchProxy.isSupport(new Object[]{cinemaShowPresenter, label, error}, null, patchRedirect65, true, "3f633c4386b7eaf9ea23716e89c1cb4f", 4611686018427387904L, new Class[]{CinemaShowPresenter.class, String.class, Throwable.class}, Object.class)) {
            result = PatchProxy.accessDispatch(new Object[]{cinemaShowPresenter, label, error}, null, patchRedirect65, true, "3f633c4386b7eaf9ea23716e89c1cb4f", new Class[]{CinemaShowPresenter.class, String.class, Throwable.class}, Object.class);
        } else {
            // The log action is built from the label and the host class given by getViewClass,
            // then run on the error at once.
            CodeLogger.ErrorLogAction.create(label, cinemaShowPresenter.getViewClass()).call(error);
            // null is the only value this path yields, whatever the error.
            result = null;
        }
        return result;
    }
}
