/*
 * Presenter that fills a pinned-header list from a paginator and routes the adapter's user events.
 * The constructor inflates the list from a ViewStub and wires together the adapter, a
 * MovieListPresenter model, a Paginator and a PageListController. It also subscribes page results
 * to onPagesLoaded and logError. onCreate links the model back to this presenter and resets the
 * pager, and onDestroy releases both. The observe methods wrap the adapter's streams with doOnNext
 * actions built from this presenter, and the static handlers take this presenter as owner to open
 * routes through startIntent, send click statistics and apply wish changes.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ViewStub;
import android.widget.AbsListView;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.common.RouteFragmentPresenter;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.android.movie.tradebase.pages.PageListController;
import com.meituan.android.movie.tradebase.pages.Paginator;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the hot-movie list: it owns the list adapter and a paginator, and turns adapter
 * events into navigation, wish updates and statistics. Each public method first checks the patch
 * proxy and, if a patch is active, hands the call over instead of running its own body.
 */
public class MovieUpcomingDelegate extends RouteFragmentPresenter<MovieBaseView> implements MovieWishContract {
    /**
     * One static hook shared by every dispatch check in this class; the static handlers pass null
     * as the target and true as the static flag, the instance methods pass this and false.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The same layout the fragment passed in; onCreate sets its state, and the list controller
     * binds it to the pager.
     */
    public MovieLoadingLayoutBase loadingLayout;
    /**
     * Built in the constructor; every observe method and onPagesLoaded reach the list data only
     * through this field.
     */
    public MovieUpcomingListAdapter adapter;
    /**
     * Looked up once through ServiceProviderLoader; onWishToggled reads isLogin from it on every
     * toggle, so the login state is checked at toggle time, not at construction.
     */
    public ILoginSession loginSession;
    /**
     * Supplies both of the pager's loaders and receives wish changes; it is linked back to this
     * presenter only in onCreate.
     */
    private MovieListPresenter model;
    /**
     * Created from the model's loaders; its results stream is subscribed once in the constructor
     * and reset and released in onCreate and onDestroy.
     */
    public com.meituan.android.movie.tradebase.pages.Paginator<Object> pager;

    public MovieUpcomingDelegate(Fragment fragment, MovieLoadingLayoutBase movieLoadingLayoutBase) {
        // super must run before the dispatch check, as Java requires, so the base presenter is set
        // up with a null second argument whether or not the constructor is dispatched.
        super(fragment, null);
        // When a patch handles construction, none of the fields below are set, so every later
        // method would find null adapter, pager and model.
        if (PatchProxy.isSupport(new Object[]{fragment, movieLoadingLayoutBase}, this, patchRedirect, false, "71e72b6cf4aa87d4fb15e13d37f053b8", 6917529027641081856L, new Class[]{Fragment.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, movieLoadingLayoutBase}, this, patchRedirect, false, "71e72b6cf4aa87d4fb15e13d37f053b8", new Class[]{Fragment.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        this.loadingLayout = movieLoadingLayoutBase;
        this.loginSession = (ILoginSession) ServiceProviderLoader.getProvider(getContext(), ILoginSession.class);
        ((ViewStub) movieLoadingLayoutBase.findViewById(R.id.stub_id)).inflate();
        MovieCompatPullToRefreshView movieCompatPullToRefreshView = (MovieCompatPullToRefreshView) movieLoadingLayoutBase.findViewById(R.id.inflated_id);
        // getRefreshableView returns the inner list, cast to the pinned-header type that receives
        // both the adapter and the scroll listener.
        MoviePinnedHeaderListView moviePinnedHeaderListView = (MoviePinnedHeaderListView) movieCompatPullToRefreshView.getRefreshableView();
        this.adapter = new MovieUpcomingListAdapter(movieLoadingLayoutBase.getContext());
        // The adapter must be attached before the controller is created, since the controller and
        // the scroll listener both work on this list.
        moviePinnedHeaderListView.setAdapter(this.adapter);
        this.model = new MovieListPresenter();
        // The pager takes its loader and mapper from the model, so the model has to be created
        // first.
        this.pager = Paginator.create(this.model.newFirstPageLoader(), this.model.newWishPageLoader());
        // The scroll listener keeps the pinned header in sync with the adapter on every scroll.
        // bindViews ties the pull-to-refresh view and the loading layout to the pager's state.
        PageListController.create(moviePinnedHeaderListView, this.pager).setScrollListener(new AbsListView.OnScrollListener() {
            // Per-instance hook for the dispatch check in this listener's onScroll, separate from
            // the outer class's static patchRedirect.
            public ChangeQuickRedirect quickRedirect;

            // Scroll state changes need no handling; only the positional callback moves the pinned
            // header.
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{absListView, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, quickRedirect, false, "9a488aae3f2313fd1306deead9fe1232", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, quickRedirect, false, "9a488aae3f2313fd1306deead9fe1232", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // The adapter passed here answers the header-position and header-view queries the
                // pinned header needs for the current first visible item.
                moviePinnedHeaderListView.updatePinnedHeader(absListView, MovieUpcomingDelegate.this.adapter, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }).bindViews(movieCompatPullToRefreshView, this.loadingLayout);
        // Each loaded page replaces the adapter data through onPagesLoaded. Errors are only logged
        // here, so a failed load shows no toast from this path.
        this.pager.getResults().subscribe(PagesLoadedAction.of(this), UpcomingErrorLogAction.getInstance());
    }

    /**
     * Static entry for PagesLoadedAction: it replaces the adapter's items with those of the newest
     * result rather than appending to them.
     */
    public static void onPagesLoaded(MovieUpcomingDelegate owner, LoadResult loadResult) {
        // Static methods pass null as the target and true as the static flag, unlike the instance
        // methods.
        if (PatchProxy.isSupport(new Object[]{owner, loadResult}, null, patchRedirect, true, "914bbc803a5e031f3e8ce582c7bdd5fd", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class, LoadResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, loadResult}, null, patchRedirect, true, "914bbc803a5e031f3e8ce582c7bdd5fd", new Class[]{MovieUpcomingDelegate.class, LoadResult.class}, Void.TYPE);
        } else {
            // Only the items of loadResult.pageList are used. The adapter's setItems also drops
            // repeated header strings before storing them.
            owner.adapter.setItems(loadResult.pageList.getItems());
        }
    }

    /**
     * Takes no owner, so the log line cannot say which list failed; the tag string is fixed
     * whatever the caller.
     */
    public static void logError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "7fc67a1d07f69a63755161c79b87fa5f", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "7fc67a1d07f69a63755161c79b87fa5f", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // String.valueOf keeps Log.e from receiving null when the throwable has no message; it
            // logs the text "null" instead.
            Log.e("MovieHotsDelegate", String.valueOf(error.getMessage()));
        }
    }

    /**
     * Order matters here. Subscriptions are bound before the pager is reset, so the first page's
     * events reach the adapter. State 0 is set on the loading layout before any page arrives.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // A dispatched onCreate skips the model link, the loading state and the pager reset in
        // this body.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "07b552653b4249c99c67f18100dbb890", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "07b552653b4249c99c67f18100dbb890", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Gives the model this presenter as its callback target before reset requests any page.
        this.model.setPresenter(this);
        this.loadingLayout.setState(0);
        // reset restarts the pager; pages it loads reach onPagesLoaded through the subscription
        // made in the constructor, which must already exist.
        this.pager.reset();
    }

    @Override
    public void onDestroy() {
        // A dispatched onDestroy skips both releases and super.onDestroy.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e4b94dc5dcf5c8274315eaab7c04924d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e4b94dc5dcf5c8274315eaab7c04924d", new Class[0], Void.TYPE);
            return;
        }
        // Subscriptions are dropped and the pager released before the superclass teardown, so no
        // late result reaches a destroyed view.
        this.model.release();
        // Released after the model and before super.onDestroy, so pager work stops while the
        // presenter is still intact.
        this.pager.release();
        super.onDestroy();
    }

    /**
     * Sends the wish change for movieId to the model. wish is true to add the wish and false to
     * withdraw it.
     */
    public void updateWish(long movieId, boolean wish) {
        // The boolean is boxed as a Byte of 1 or 0 for the dispatch arguments, while the declared
        // parameter type stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(wish ? (byte) 1 : 0)}, this, patchRedirect, false, "fe00cca997eba2b1ca11dfdc4f823f89", 4611686018427387904L, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(wish ? (byte) 1 : 0)}, this, patchRedirect, false, "fe00cca997eba2b1ca11dfdc4f823f89", new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // The count and wish state on the shown Movie are changed by onWishToggled, not here;
            // this only forwards the request.
            this.model.changeWish(movieId, wish);
        }
    }

    @Override
    public rx.Observable<Movie> observeCinemaSelection() {
        // doOnNext runs the action on each emitted Movie and passes the item on unchanged; nothing
        // runs until a caller subscribes to the returned stream.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c181e0ae0d7809edcc9dceaf42f000c5", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c181e0ae0d7809edcc9dceaf42f000c5", new Class[0], rx.Observable.class) : this.adapter.observeCinemaSelection().doOnNext(MovieItemClickAction.of(this));
    }

    /**
     * Opens the movie detail page and reports the click. act_type is 2 when getShowst() returns 4
     * and 0 for every other value.
     */
    public static void onMovieItemClicked(MovieUpcomingDelegate owner, Movie movie) {
        // Static handlers return right after dispatch, so neither the navigation nor the
        // statistics run when PatchProxy takes the call.
        if (PatchProxy.isSupport(new Object[]{owner, movie}, null, patchRedirect, true, "87846e22c6eb36ab3efaaab50b58dc99", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, movie}, null, patchRedirect, true, "87846e22c6eb36ab3efaaab50b58dc99", new Class[]{MovieUpcomingDelegate.class, Movie.class}, Void.TYPE);
            return;
        }
        // The detail intent is built from both the id and the name of the clicked Movie.
        owner.startIntent(MovieRouter.movieDetailIntent(movie.getId(), movie.getName()));
        Map<String, Object> hashMap = new HashMap<>();
        // movie.getId() is boxed into the map as a Long value.
        hashMap.put("movie_id", movie.getId());
        hashMap.put("module_name", "movie_item");
        hashMap.put("act_type", movie.getShowst() == 4 ? 2 : 0);
        MovieStatistics.sendView(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_HOT_AND_UPCOMING_CLICK_MOVIE_LIST"), hashMap);
    }

    @Override
    public rx.Observable<Movie> observeRetry() {
        // Same wrapping as observeCinemaSelection: the action runs per item only once the stream
        // is subscribed.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b67ad379622c5ef578d6bbc49e7a08c0", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b67ad379622c5ef578d6bbc49e7a08c0", new Class[0], rx.Observable.class) : this.adapter.observeRetry().doOnNext(MovieListAction.create(this));
    }

    /**
     * Opens the trailer page for the movie, passing 0L as the second argument.
     */
    public static void onMovieDetailClicked(MovieUpcomingDelegate owner, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{owner, movie}, null, patchRedirect, true, "83ed8bc692d9f182ed4e3aa58bdaeae4", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, movie}, null, patchRedirect, true, "83ed8bc692d9f182ed4e3aa58bdaeae4", new Class[]{MovieUpcomingDelegate.class, Movie.class}, Void.TYPE);
            return;
        }
        // Always passes 0L where onPreviewClicked passes longRange.end.
        owner.startIntent(MovieRouter.trailerIntent(movie.getId(), 0L));
    }

    @Override
    public rx.Observable<Movie> observeLoad() {
        // The action built from this presenter runs as a side effect before each Movie reaches the
        // subscriber.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "719a12e006e866ceadbee6298dc39075", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "719a12e006e866ceadbee6298dc39075", new Class[0], rx.Observable.class) : this.adapter.observeLoad().doOnNext(MovieRefreshAction.create(this));
    }

    /**
     * Opens the cinema list for the movie and reports the click under the same event key as a
     * list-item click, with module_name "movie_btn".
     */
    public static void onMovieButtonClicked(MovieUpcomingDelegate owner, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{owner, movie}, null, patchRedirect, true, "398ded27c95f5cebfe1cc5babf83dbf1", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, movie}, null, patchRedirect, true, "398ded27c95f5cebfe1cc5babf83dbf1", new Class[]{MovieUpcomingDelegate.class, Movie.class}, Void.TYPE);
            return;
        }
        // Opens the cinema list by movie id only, unlike the detail intent, which also takes the
        // name.
        owner.startIntent(MovieRouter.cinemaListIntent(movie.getId()));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", movie.getId());
        hashMap.put("module_name", "movie_btn");
        // Same act_type rule as onMovieItemClicked: showst 4 gives 2, any other value gives 0.
        hashMap.put("act_type", movie.getShowst() == 4 ? 2 : 0);
        MovieStatistics.sendView(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_HOT_AND_UPCOMING_CLICK_MOVIE_LIST"), hashMap);
    }

    @Override
    public rx.Observable<MovieListPresenter.MovieResult> observeInit() {
        // Emits MovieResult values, which carry both the Movie and its wished flag read by
        // onWishToggled.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3fa8d2fa27b123709a14763ecbf63fe8", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3fa8d2fa27b123709a14763ecbf63fe8", new Class[0], rx.Observable.class) : this.adapter.observeInit().doOnNext(GroupToggleAction.create(this));
    }

    /**
     * Logged-out users are sent to login and nothing changes locally. Logged-in users get the
     * count and state updated on the shown Movie before the request is sent, so the list reflects
     * the change at once. For example, a count of 10 becomes 11 on wish and 9 on withdraw.
     */
    public static void onWishToggled(MovieUpcomingDelegate owner, MovieListPresenter.MovieResult movieResult) {
        // 1 when the movie is wished, 0 when the wish is withdrawn
        int wishState = 1;
        // wishState has already been set to 1 before this check, so only the withdraw branch needs
        // to change it.
        if (PatchProxy.isSupport(new Object[]{owner, movieResult}, null, patchRedirect, true, "492833c9485e04f05ed249f059f09615", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class, MovieListPresenter.MovieResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, movieResult}, null, patchRedirect, true, "492833c9485e04f05ed249f059f09615", new Class[]{MovieUpcomingDelegate.class, MovieListPresenter.MovieResult.class}, Void.TYPE);
        } else if (owner.loginSession.isLogin()) {
            // This Movie is the same object the list shows, so the changes below appear on the
            // next bind without reloading.
            Movie movie = movieResult.movie;
            if (movieResult.wished) {
                // The count changes locally before updateWish sends the request.
                movie.setWish(movie.getWish() + 1L);
                owner.updateWish(movie.getId(), true);
            } else {
                movie.setWish(movie.getWish() - 1L);
                owner.updateWish(movie.getId(), false);
                // Only the withdraw branch reaches this, so wishState stays 1 for a wish.
                wishState = 0;
            }
            // Applied in both branches: a wish sets wishst to 1 and a withdraw sets it to 0.
            movie.setWishst(wishState);
        } else {
            // The Movie stays unchanged; the user is only sent to login from the fragment's
            // activity.
            MovieRouter.loginWithDefault(owner.getActivity());
        }
    }

    @Override
    public rx.Observable<MovieListPresenter.LongRange> observeScroll() {
        // Emits LongRange values that onPreviewClicked reads as movie id and second trailer
        // argument.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a78f72228634e2bef71a73715c53d102", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a78f72228634e2bef71a73715c53d102", new Class[0], rx.Observable.class) : this.adapter.observeScroll().doOnNext(WishToggleAction.create(this));
    }

    /**
     * longRange.start is used as the movie id, both for the trailer page and in the statistics
     * map. longRange.end goes to the trailer page as its second argument.
     */
    public static void onPreviewClicked(MovieUpcomingDelegate owner, MovieListPresenter.LongRange longRange) {
        if (PatchProxy.isSupport(new Object[]{owner, longRange}, null, patchRedirect, true, "6dc2b3461591407476ce87eb7d03cfee", 4611686018427387904L, new Class[]{MovieUpcomingDelegate.class, MovieListPresenter.LongRange.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, longRange}, null, patchRedirect, true, "6dc2b3461591407476ce87eb7d03cfee", new Class[]{MovieUpcomingDelegate.class, MovieListPresenter.LongRange.class}, Void.TYPE);
            return;
        }
        // Example: a range with start 42 and end 7 opens the trailer page with 42 and 7, and
        // reports movie_id 42.
        owner.startIntent(MovieRouter.trailerIntent(longRange.start, longRange.end));
        Map<String, Object> hashMap = new HashMap<>();
        // No act_type key is sent for previews, unlike item and button clicks.
        hashMap.put("movie_id", Long.valueOf(longRange.start));
        hashMap.put("module_name", "preview");
        MovieStatistics.sendView(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_HOT_AND_UPCOMING_CLICK_MOVIE_LIST"), hashMap);
    }

    /**
     * Does nothing, so wish results from the model leave the list as onWishToggled already set it.
     */
    @Override
    public void showWish(MovieWish movieWish) {
    }

    /**
     * Network errors from the wish calls show up as a toast. This runs apart from logError, which
     * only logs page-load failures.
     */
    @Override
    public void showError(Throwable error) {
        // A dispatched showError shows no toast from this body.
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "c1e6d407251005b2a130a4cb5f13f198", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "c1e6d407251005b2a130a4cb5f13f198", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // The message text comes from ErrorUtils for this throwable and is shown on the fragment's
        // activity.
        ToastUtils.showToast(getActivity(), ErrorUtils.getNetworkErrorMessage(getContext(), error));
    }
}
