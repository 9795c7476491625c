/*
 * Supplies the movie list's page loaders and, once given a presenter, subscribes to the
 * presenter's three click streams. Each stream is wrapped in onErrorReturn with its own mapper, so
 * an error ends that stream with a fallback value instead of reaching subscribe(). HotsPageLoader,
 * made by createHotsLoader and createUpcomingLoader, fetches the first page from the hot or
 * upcoming list. It fetches every later page by ids that the first page provides.
 */
package com.meituan.android.movie.tradebase.movielist;

import com.meituan.android.movie.tradebase.home.MovieHotsList;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoader;
import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHotsSource extends PresenterHolder<MovieListContract>
{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is no setup beyond the patch check; the presenter arrives later through setPresenter.
     */
    public MovieHotsSource()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ba05210ea8f35c08af57f9beb69b42a3", 6917529027641081856L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ba05210ea8f35c08af57f9beb69b42a3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void setPresenter(MovieListContract contract)
    {
        if(PatchProxy.isSupport(new Object[]{contract}, this, changeQuickRedirect, false, "1b6cf1777eec628401ea49b5cb7e5971", 4611686018427387904L, new Class[]{MovieListContract.class}, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[]{contract}, this, changeQuickRedirect, false, "1b6cf1777eec628401ea49b5cb7e5971", new Class[]{MovieListContract.class}, Void.TYPE);
        }
        else
        {
            super.setPresenter(contract);
            // Each stream goes through its mapper and is then subscribed here with no subscriber
            // of its own, so the navigation inside each stream runs as a side effect. The
            // subscriptions are kept, so release ends them.
            addSubscription(contract.observeCinemaSelection().onErrorReturn(LoadErrorMapper.getInstance()).subscribe());
            addSubscription(contract.observeLoad().onErrorReturn(WishErrorMapper.getInstance()).subscribe());
            addSubscription(contract.observeRetry().onErrorReturn(ListErrorMapper.getInstance()).subscribe());
        }
    }

    /**
     * Without a patch, returns null for any throwable.
     */
    public static Movie recoverComingMovie(Throwable throwable)
    {
        return PatchProxy.isSupport(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "fbce7b5be5bb860962505b5041f0eb1a", 4611686018427387904L, new Class[]{Throwable.class}, Movie.class) ? (Movie)PatchProxy.accessDispatch(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "fbce7b5be5bb860962505b5041f0eb1a", new Class[]{Throwable.class}, Movie.class) : null;
    }

    /**
     * Without a patch, returns null for any throwable.
     */
    public static Movie recoverPlayingMovie(Throwable throwable)
    {
        return PatchProxy.isSupport(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "8fd1d45bc8dfea54dfb19cafc72b2f14", 4611686018427387904L, new Class[]{Throwable.class}, Movie.class) ? (Movie)PatchProxy.accessDispatch(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "8fd1d45bc8dfea54dfb19cafc72b2f14", new Class[]{Throwable.class}, Movie.class) : null;
    }

    /**
     * Without a patch, returns null for any throwable.
     */
    public static Movie recoverHotMovie(Throwable throwable)
    {
        return PatchProxy.isSupport(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "5647ff82fc03423beb9b603a116b8758", 4611686018427387904L, new Class[]{Throwable.class}, Movie.class) ? (Movie)PatchProxy.accessDispatch(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, "5647ff82fc03423beb9b603a116b8758", new Class[]{Throwable.class}, Movie.class) : null;
    }

    /**
     * Each call makes a new loader with upcoming false.
     */
    public PageLoader<Movie> createHotsLoader()
    {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1279594ccff51b6f97b4970b7669803f", 4611686018427387904L, new Class[0], PageLoader.class) ? (PageLoader)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1279594ccff51b6f97b4970b7669803f", new Class[0], PageLoader.class) : new HotsPageLoader(false);
    }

    /**
     * Each call makes a new loader with upcoming true; the flag changes only the first-page
     * request.
     */
    public PageLoader<Movie> createUpcomingLoader()
    {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3370c7de9c6870148cacc4152ce8f08", 4611686018427387904L, new Class[0], PageLoader.class) ? (PageLoader)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3370c7de9c6870148cacc4152ce8f08", new Class[0], PageLoader.class) : new HotsPageLoader(true);
    }

    /**
     * A non-static inner class, so each loader keeps a reference to its MovieHotsSource, which its
     * constructor also passes to PatchProxy.
     */
    public class HotsPageLoader implements PageLoader<Movie>
    {

        /**
         * Passed to getHotMovieList for the first page only; later pages ignore it.
         */
        public boolean upcoming;

        public HotsPageLoader(boolean upcoming)
        {
            if(PatchProxy.isSupport(new Object[]{MovieHotsSource.this, new Byte(upcoming ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "b41ea6e2dae91f9c96e5afdf09c12616", 6917529027641081856L, new Class[]{MovieHotsSource.class, Boolean.TYPE}, Void.TYPE))
            {
                PatchProxy.accessDispatch(new Object[]{MovieHotsSource.this, new Byte(upcoming ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "b41ea6e2dae91f9c96e5afdf09c12616", new Class[]{MovieHotsSource.class, Boolean.TYPE}, Void.TYPE);
            }
            else
            {
                this.upcoming = upcoming;
            }
        }

        /**
         * An instance field, unlike the static ones elsewhere, and inside the loader it shadows
         * the outer class's static changeQuickRedirect.
         */
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public rx.Observable<? extends Page<Movie>> loadPage(PageList<Movie> pageList, int limit)
        {
            rx.Observable result;
            if(PatchProxy.isSupport(new Object[]{pageList, new Integer(limit)}, this, changeQuickRedirect, false, "b0a696ddf3bd737b3a23e13fa4147a5b", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class))
            {
                result = (rx.Observable)PatchProxy.accessDispatch(new Object[]{pageList, new Integer(limit)}, this, changeQuickRedirect, false, "b0a696ddf3bd737b3a23e13fa4147a5b", new Class[]{PageList.class, Integer.TYPE}, rx.Observable.class);
            }
            else if(pageList.getPages().isEmpty())
            {
                // With no pages loaded yet, the first page comes whole from getHotMovieList, with
                // the upcoming flag passed through.
                result = MovieService.getInstance().getHotMovieList(this.upcoming);
            }
            else
            {
                // Later pages depend on the first page being a MovieHotsList; any other Page type
                // throws ClassCastException here.
                MovieHotsList hotsList = (MovieHotsList)pageList.getPages().get(0);
                // The first page supplies the ids for the next request. For example, totalOffset()
                // 12 and limit 10 call getPageMovieIds(12, 10), and the ids it returns go to
                // getNextHotMovies.
                result = MovieService.getInstance().getNextHotMovies(hotsList.getPageMovieIds(pageList.totalOffset(), limit));
            }
            return result;
        }
    }
}
