/*
 * Drives a pull-to-refresh list of movies shown by a fragment. The constructor wires the list
 * view, the adapter and a paginator fed by the two page loaders from MovieHotsSource, then
 * subscribes to the paginator's results. Each result flows through PageResultAction into
 * onPageResult, which fills the adapter and sends a page-view statistic, while errors flow through
 * ErrorLogAction into logError. As the list contract it exposes three adapter click streams, each
 * tapped with an action that starts a route intent; MovieHotsSource subscribes to them when
 * onCreate hands it this presenter. Each method runs its own body only when PatchProxy finds no
 * patch for it in changeQuickRedirect.
 */
package com.meituan.android.movie.tradebase.movielist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ViewStub;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RouteFragmentPresenter;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.pages.Paginator;
import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.android.movie.tradebase.pages.PageListController;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovieHotsDelegate extends RouteFragmentPresenter<MovieBaseView> implements MovieListContract
{

    /**
     * Combines the hot and upcoming loaders; it is reset in onCreate and released in onDestroy.
     */
    public Paginator<Movie> pager;
    public MovieLoadingLayoutBase loadingLayout;
    /**
     * Receives the full item list on every page result and supplies the three click streams.
     */
    public MovieListAdapter adapter;
    /**
     * Holds the click-stream subscriptions made when onCreate calls setPresenter; onDestroy
     * releases it.
     */
    private MovieHotsSource source;

    public MovieHotsDelegate(Fragment fragment, MovieLoadingLayoutBase loadingLayout)
    {
        // The base view is passed as null; the views this class uses are reached through
        // loadingLayout and adapter instead.
        super(fragment, (MovieBaseView)null);
        if(PatchProxy.isSupport(new Object[]{fragment, loadingLayout}, this, changeQuickRedirect, false, "72c7c149d54c95dae4332f890dc36092", 6917529027641081856L, new Class[]{Fragment.class, MovieLoadingLayoutBase.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{fragment, loadingLayout}, this, changeQuickRedirect, false, "72c7c149d54c95dae4332f890dc36092", new Class[]{Fragment.class, MovieLoadingLayoutBase.class}, Void.TYPE);
        }
        else
        {
            this.source = new MovieHotsSource();
            this.loadingLayout = loadingLayout;
            ((ViewStub)loadingLayout.findViewById(com.meituan.android.movie.tradebase.R.id.stub_id)).inflate();
            MovieCompatPullToRefreshView pullToRefreshView = (MovieCompatPullToRefreshView)this.loadingLayout.findViewById(com.meituan.android.movie.tradebase.R.id.inflated_id);
            ListView refreshableView = (ListView)pullToRefreshView.getRefreshableView();
            this.adapter = new MovieListAdapter(loadingLayout.getContext());
            // The adapter is attached before the paginator is created and subscribed, so the first
            // result already has a list to fill.
            refreshableView.setAdapter(this.adapter);
            // The hot-list loader (upcoming false) is passed first and the upcoming loader
            // (upcoming true) second.
            pager = Paginator.create(this.source.createHotsLoader(), this.source.createUpcomingLoader());
            PageListController.create(refreshableView, pager).bindViews(pullToRefreshView, this.loadingLayout);
            // Supplying the error action matters: in RxJava 1 a subscriber with no onError throws
            // OnErrorNotImplementedException when an error arrives. Here errors only reach
            // logError.
            pager.getResults().subscribe(PageResultAction.of(this), ErrorLogAction.getInstance());
        }
    }

    /**
     * Static, so PageResultAction can call it with the delegate it stores. It replaces the
     * adapter's items and then reports the page view.
     */
    public static void onPageResult(MovieHotsDelegate delegate, LoadResult result)
    {
        if(PatchProxy.isSupport(new Object[]{delegate, result}, (Object)null, changeQuickRedirect, true, "012b7cb3d266ff9627f64d5b299a6e4f", 4611686018427387904L, new Class[]{MovieHotsDelegate.class, LoadResult.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{delegate, result}, (Object)null, changeQuickRedirect, true, "012b7cb3d266ff9627f64d5b299a6e4f", new Class[]{MovieHotsDelegate.class, LoadResult.class}, Void.TYPE);
        }
        else
        {
            // The whole item list of result.pageList is set on each result, not just the newest
            // page.
            delegate.adapter.setItems(result.pageList.getItems());
            // reportPageView skips results that carry an error or have no pages, but setItems
            // above has already run for them.
            delegate.reportPageView(result);
        }
    }

    /**
     * Only the message is written to the Android error log under the tag MovieHotsDelegate, not
     * the stack trace. String.valueOf turns a null message into the text "null", and a null
     * throwable throws NullPointerException.
     */
    public static void logError(Throwable throwable)
    {
        if(PatchProxy.isSupport(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "1108258bfde0e0d8c95249925a45c2d4", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "1108258bfde0e0d8c95249925a45c2d4", new Class[]{Throwable.class}, Void.TYPE);
        }
        else
        {
            Log.e("MovieHotsDelegate", String.valueOf(throwable.getMessage()));
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a95ea5d0d2dff2e038899ec08d72f9cc", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a95ea5d0d2dff2e038899ec08d72f9cc", new Class[]{Bundle.class}, Void.TYPE);
        }
        else
        {
            // setPresenter makes the source subscribe to observeCinemaSelection, observeLoad and
            // observeRetry, which read this.adapter, so those subscriptions need the adapter the
            // constructor built.
            super.onCreate(savedInstanceState);
            this.source.setPresenter(this);
            this.loadingLayout.setState(0);
            this.pager.reset();
        }
    }

    @Override
    public void onDestroy()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "451a41cdf2eeb339ff752f7e95a6e0a6", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "451a41cdf2eeb339ff752f7e95a6e0a6", new Class[0], Void.TYPE);
        }
        else
        {
            // The source is released before the pager and before super.onDestroy, which ends the
            // click-stream subscriptions made in setPresenter.
            this.source.release();
            this.pager.release();
            super.onDestroy();
        }
    }

    /**
     * Sends at most one view statistic per result, describing only the first page as three
     * parallel strings. For example, movie 10 with showst 4 and movie 20 with showst 1 give
     * movie_id "10,20", index "1,2" and type "2,0".
     */
    private void reportPageView(LoadResult<Movie> result)
    {
        if(PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "7db8d52ffdae6a0653d87666856e621e", 4611686018427387904L, new Class[]{LoadResult.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "7db8d52ffdae6a0653d87666856e621e", new Class[]{LoadResult.class}, Void.TYPE);
        }
        else if(result.error == null && !result.pageList.getPages().isEmpty())
        {
            // Reached only when the result has no error and at least one page; otherwise nothing
            // is sent.
            Map<String, Object> params = new HashMap<>();
            Page<Movie> firstPage = (Page)result.pageList.getPages().get(0);
            List<Movie> movies;
            // A null first page falls back to an empty list, so all three keys are sent as empty
            // strings.
            if(firstPage != null)
            {
                movies = firstPage.getList();
            }
            else
            {
                movies = new ArrayList<>();
            }

            // Comma-separated ids, positions and types of the first page's movies
            StringBuilder idBuilder = new StringBuilder();
            StringBuilder indexBuilder = new StringBuilder();
            StringBuilder typeBuilder = new StringBuilder();
            // If getList returned null, the three keys are left out but the view is still sent
            // with empty params.
            if(movies != null)
            {
                for(int i = 0; i < movies.size(); ++i)
                {
                    // The separator goes before every entry except the first, so no string ends in
                    // a comma.
                    if(i > 0)
                    {
                        idBuilder.append(',');
                        indexBuilder.append(',');
                        typeBuilder.append(',');
                    }

                    Movie movie = movies.get(i);
                    idBuilder.append(String.valueOf(movie.getId()));
                    // Positions are counted from 1.
                    indexBuilder.append(String.valueOf(i + 1));
                    byte type;
                    // showst 4 maps to type 2, and every other value maps to 0.
                    if(movie.getShowst() == 4)
                    {
                        type = 2;
                    }
                    else
                    {
                        type = 0;
                    }

                    typeBuilder.append(String.valueOf(type));
                }

                params.put("index", indexBuilder.toString());
                params.put("type", typeBuilder.toString());
                params.put("movie_id", idBuilder.toString());
            }

            // The event id is looked up by key through MovieStatistics.getText using this
            // presenter's context.
            MovieStatistics.sendView(MovieStatistics.getText(this.getContext(), "BID_MOVIE_HOT_AND_UPCOMING_VIEW_MOVIE_LIST"), params);
        }
    }

    @Override
    public rx.Observable<Movie> observeRetry()
    {
        // The adapter's retry stream, tapped so that each movie opens the trailer route through
        // OpenMovieWithTimeAction. doOnNext runs only after MovieHotsSource subscribes in
        // setPresenter.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb1b315370edebd55d25c9c90d2426dd", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb1b315370edebd55d25c9c90d2426dd", new Class[0], rx.Observable.class) : this.adapter.observeRetry().doOnNext(OpenMovieWithTimeAction.of(this));
    }

    /**
     * Builds the trailer intent from the movie id with 0L as the second argument and starts it
     * through the presenter. A null movie throws NullPointerException.
     */
    public static void openMovieWithTime(MovieHotsDelegate delegate, Movie movie)
    {
        if(PatchProxy.isSupport(new Object[]{delegate, movie}, (Object)null, changeQuickRedirect, true, "dfddc6329a8ad8a68a7a054d2098ee77", 4611686018427387904L, new Class[]{MovieHotsDelegate.class, Movie.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{delegate, movie}, (Object)null, changeQuickRedirect, true, "dfddc6329a8ad8a68a7a054d2098ee77", new Class[]{MovieHotsDelegate.class, Movie.class}, Void.TYPE);
        }
        else
        {
            delegate.startIntent(MovieRouter.trailerIntent(movie.getId(), 0L));
        }
    }

    @Override
    public rx.Observable<Movie> observeLoad()
    {
        // The adapter's load stream, tapped so that each movie goes to openMovieFromList through
        // OpenMovieAction.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "490e984e7b6f04ea3f44d79d6ded0b64", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "490e984e7b6f04ea3f44d79d6ded0b64", new Class[0], rx.Observable.class) : this.adapter.observeLoad().doOnNext(OpenMovieAction.of(this));
    }

    /**
     * Starts the cinema-list intent for the movie id, the same route openMovieDetail takes.
     */
    public static void openMovieFromList(MovieHotsDelegate delegate, Movie movie)
    {
        if(PatchProxy.isSupport(new Object[]{delegate, movie}, (Object)null, changeQuickRedirect, true, "f840916c3d00bb420b48f107249b6ffc", 4611686018427387904L, new Class[]{MovieHotsDelegate.class, Movie.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{delegate, movie}, (Object)null, changeQuickRedirect, true, "f840916c3d00bb420b48f107249b6ffc", new Class[]{MovieHotsDelegate.class, Movie.class}, Void.TYPE);
        }
        else
        {
            delegate.startIntent(MovieRouter.cinemaListIntent(movie.getId()));
        }
    }

    @Override
    public rx.Observable<Movie> observeCinemaSelection()
    {
        // The adapter's cinema-selection stream, tapped so that each movie goes to openMovieDetail
        // through OpenMovieDetailAction.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed17d298a824243895e7ee885f876bdc", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed17d298a824243895e7ee885f876bdc", new Class[0], rx.Observable.class) : this.adapter.observeCinemaSelection().doOnNext(OpenMovieDetailAction.of(this));
    }

    /**
     * Starts the cinema-list intent for the movie id, the same intent openMovieFromList builds.
     */
    public static void openMovieDetail(MovieHotsDelegate delegate, Movie movie)
    {
        if(PatchProxy.isSupport(new Object[]{delegate, movie}, (Object)null, changeQuickRedirect, true, "67dbf0f7b7cab04dd54a20b0e10c5fe9", 4611686018427387904L, new Class[]{MovieHotsDelegate.class, Movie.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{delegate, movie}, (Object)null, changeQuickRedirect, true, "67dbf0f7b7cab04dd54a20b0e10c5fe9", new Class[]{MovieHotsDelegate.class, Movie.class}, Void.TYPE);
        }
        else
        {
            delegate.startIntent(MovieRouter.cinemaListIntent(movie.getId()));
        }
    }
}
