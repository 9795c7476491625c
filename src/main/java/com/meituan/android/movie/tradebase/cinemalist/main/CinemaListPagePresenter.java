/*
 * Runs the cinema list screen: a pull-to-refresh ListView with its own header row holding a filter
 * bar, plus a hot movie slide strip and paged cinema rows. The constructor adds the footer and
 * header and builds cinemaPager, whose next-page and reload callbacks both end in requestCinemas;
 * it also subscribes to pull refreshes and page results. onViewCreated then finds the slides,
 * attaches hotMovieSection and calls refreshAll. Filter changes replace cinemaQuery and reset the
 * pager. Scrolling past the headers moves the single filterView from the list header to
 * filterParent, and opening a filter dialog pins it there too. filterInHeader and
 * filterDialogShown track both states.
 */
package com.meituan.android.movie.tradebase.cinemalist.main;

import com.meituan.android.movie.tradebase.JsonUtils;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.PromotionCinemaListAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.ByMovieCinemaListPage;
import com.meituan.android.movie.tradebase.cinemalist.common.FilterSelectionPresenter;
import com.meituan.android.movie.tradebase.cinemalist.common.FilterViewFactory;
import com.meituan.android.movie.tradebase.cinemalist.common.view.MovieFilterView;
import com.meituan.android.movie.tradebase.common.RouteFragmentPresenter;
import com.meituan.android.movie.tradebase.home.HomeIntentFactory;
import com.meituan.android.movie.tradebase.home.view.MovieHomeSlidesContract;
import com.meituan.android.movie.tradebase.home.view.MovieHomeSlidesView;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pages.LoadResult;
import com.meituan.android.movie.tradebase.pages.Page;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageListController;
import com.meituan.android.movie.tradebase.pages.Paginator;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.drarevel.fluid.core.BlockingDialogHolder;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Actions;

/**
 * Acts as the MovieHomeSlidesContract view for hotMovieSection and as a RouteFragmentPresenter
 * whose presenter field, a HomeIntentFactory, builds cinema intents. Most callbacks are public
 * static methods that take owner as their first argument, and the lambdas in this class forward to
 * them with this.
 */
public class CinemaListPagePresenter extends RouteFragmentPresenter<HomeIntentFactory> implements MovieHomeSlidesContract {
    /**
     * Static and shared by every instance. Each method hands it to PatchProxy before running its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The refreshable view inside the pull-to-refresh wrapper. The constructor adds the footer and
     * the header container to it, and onScroll and scrollToListTop read positions from it.
     */
    public ListView listView;
    /**
     * Counts the header views that were on the list before this presenter added its own. onScroll
     * compares it with firstVisibleItem, and scrollToListTop uses it as the selection target.
     */
    public int headerCount;
    /**
     * requestCinemas installs this blocker in BlockingDialogHolder for first loads and refreshes,
     * and installs null for later next-page loads.
     */
    public PendingBlocker refreshCallback;
    /**
     * Resized by adjustListViewHeight after every page result and before every scrollToListTop,
     * each time against a different reference height.
     */
    public View footerView;
    /**
     * Fixed-height row inside the list. It holds filterView while filterInHeader is true, and
     * onPageLoaded uses its height as the reference for the footer size.
     */
    private RelativeLayout headerContainer;
    /**
     * Inflated once and never replaced. The same instance moves between headerContainer and
     * filterParent, and its height is the reference in scrollToListTop.
     */
    private MovieFilterView filterView;
    /**
     * Assigned in onViewCreated, so it is null until then. showMovies, observeMovieClicks,
     * observeMoreClicks and releaseSlides all use it without a check.
     */
    private MovieHomeSlidesView slidesView;
    /**
     * Container in the page layout outside the list. filterView sits here while it floats or while
     * a filter dialog is open.
     */
    private LinearLayout filterParent;
    private View rootView;
    /**
     * Binds cinemaPager to listView. bindRefreshEvents installs the scroll listener on it that
     * drives the filter float logic.
     */
    public PageListController<MovieCinema> pullPager;
    /**
     * Created in bindRefreshEvents. refreshAll and onFilterChanged call reset on it; resetList and
     * the blocker's cancel call refresh.
     */
    public Paginator<MovieCinema> cinemaPager;
    /**
     * The filter params read by every request. onFilterChanged replaces the whole object, while
     * refreshFilterParams changes its sort field in place. FilterSelectionPresenter receives the
     * instance that is current when initFilterHeader runs.
     */
    private CinemaFilterParams cinemaQuery;
    /**
     * Set by showError and cleared by showFilterInfo. Its value at the moment a title is clicked
     * goes to FilterViewFactory.
     */
    private boolean filterFailed;
    /**
     * Null until showFilterInfo runs; it is passed to FilterViewFactory as it stands.
     */
    private MovieCinemaFilterInfo filterInfo;
    /**
     * Adapter that switches between the loading, empty, error and content states, and that emits
     * the cinema selections observed in observeCinemaSelection.
     */
    public PromotionCinemaListAdapter cinemaModel;
    /**
     * Attached to this presenter in onViewCreated and released in onDestroy. refreshAll calls load
     * on it, and resetList calls refresh.
     */
    private CinemaListPresenter hotMovieSection;
    /**
     * Read afresh on every scroll callback, so a listener set later takes effect on the next
     * event.
     */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * True while filter_dialog_parent is visible. hideFilterDialog does nothing unless it is true.
     */
    private boolean filterDialogShown;
    /**
     * True while filterView's parent is headerContainer. pinFilterToParent and restoreFilterHeader
     * check it before they move the view.
     */
    private boolean filterInHeader;

    /**
     * Sets up list decorations, blocker and refresh wiring only. Hot movies and the first cinema
     * load wait until onViewCreated.
     */
    public CinemaListPagePresenter(Fragment fragment, HomeIntentFactory homeIntentFactory, View rootView, MovieCompatPullToRefreshView<ListView> pullToRefreshListView, PromotionCinemaListAdapter cinemaModel) {
        // Java requires super to run first, so a patch can skip only the rest of this constructor,
        // never the superclass setup.
        super(fragment, homeIntentFactory);
        if (PatchProxy.isSupport(new Object[]{fragment, homeIntentFactory, rootView, pullToRefreshListView, cinemaModel}, this, patchRedirect, false, "cf1590dd03672b8b073cb327a7b4bbb7", 6917529027641081856L, new Class[]{Fragment.class, HomeIntentFactory.class, View.class, MovieCompatPullToRefreshView.class, PromotionCinemaListAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, homeIntentFactory, rootView, pullToRefreshListView, cinemaModel}, this, patchRedirect, false, "cf1590dd03672b8b073cb327a7b4bbb7", new Class[]{Fragment.class, HomeIntentFactory.class, View.class, MovieCompatPullToRefreshView.class, PromotionCinemaListAdapter.class}, Void.TYPE);
            return;
        }
        // Starts as a blank query. refreshFilterParams in onViewCreated may set its sort before
        // the first request reads it.
        this.cinemaQuery = new CinemaFilterParams();
        this.filterDialogShown = false;
        // Set true here and again by initFilterHeader, which is where the view actually joins the
        // header.
        this.filterInHeader = true;
        // Blocks the screen during first loads and explicit refreshes (see requestCinemas). Retry
        // reloads the cinema list. Cancel closes the whole activity.
        this.refreshCallback = new com.drarevel.fluid.core.PendingBlocker() {
            // Instance field of the anonymous blocker, separate from the outer static
            // patchRedirect.
            public ChangeQuickRedirect changeQuickRedirect;

            // Reports done once the host activity is finishing.
            @Override
            public final boolean isDone() {
                // When a patch is registered through PatchProxy, the call goes to the patch and
                // the body shown here is skipped. The same pattern applies to every method in this
                // class.
                return !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d2d42ec8aa748ff455e7461890681db2", 4611686018427387904L, new Class[0], Boolean.TYPE) ? CinemaListPagePresenter.this.getActivity().isFinishing() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d2d42ec8aa748ff455e7461890681db2", new Class[0], Boolean.TYPE)).booleanValue();
            }

            // Finishes the host activity, so this path leaves the page entirely.
            @Override
            public final void dismiss() {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "502252ce9ac359fddc79e7e0c1329df5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    CinemaListPagePresenter.this.getActivity().finish();
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "502252ce9ac359fddc79e7e0c1329df5", new Class[0], Void.TYPE);
                }
            }

            // Calls cinemaPager.refresh, which reaches reloadPage and so installs this same
            // blocker again through requestCinemas.
            @Override
            public final void cancel() {
                if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "414f8c4786c9e426dad2678fafb45318", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    CinemaListPagePresenter.this.cinemaPager.refresh();
                } else {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "414f8c4786c9e426dad2678fafb45318", new Class[0], Void.TYPE);
                }
            }
        };
        // Kept for the filter_dialog_parent lookup in setFilterDialogVisible.
        this.rootView = rootView;
        // Read before the 40dp header is added below, so this count covers only the headers
        // already on the list. The header container therefore sits at position headerCount. The
        // scroll check and scrollToListTop both rely on that position.
        this.headerCount = pullToRefreshListView.getRefreshableView().getHeaderViewsCount();
        this.listView = pullToRefreshListView.getRefreshableView();
        this.cinemaModel = cinemaModel;
        // Created from the fragment's context. Width -1 fills the list, and height -2 starts as
        // wrap content until adjustListViewHeight changes it.
        this.footerView = new View(fragment.getContext());
        this.footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // A blank full-width footer. adjustListViewHeight resizes it so that a short list can
        // still scroll the filter row to the top.
        this.listView.addFooterView(this.footerView);
        // Added as a header after any existing ones, so it sits before every cinema row and at
        // position headerCount.
        this.headerContainer = new RelativeLayout(fragment.getContext());
        // The header row keeps a fixed 40dp height even after the filter view is moved out of it.
        // This keeps the list from jumping when the filter starts or stops floating.
        this.headerContainer.setLayoutParams(new AbsListView.LayoutParams(-1, ViewUtils.dpToPx(fragment.getContext(), 40.0f)));
        this.listView.addHeaderView(this.headerContainer);
        // Reads one boolean theme attribute from the fragment's context.
        TypedArray hotMovieListEnableStyle = fragment.getContext().obtainStyledAttributes(new int[]{R.attr.movie_main_hots_movie_List_enable});
        // The hot movie section is on unless the theme sets this attribute to false.
        this.hotMovieSection = new CinemaListPresenter(hotMovieListEnableStyle.getBoolean(0, true));
        // The TypedArray must be recycled once the flag has been read.
        hotMovieListEnableStyle.recycle();
        // The cast requires the view with this id in rootView to be a LinearLayout.
        this.filterParent = (LinearLayout) rootView.findViewById(R.id.filter_parent);
        // Inflated with no parent. initFilterHeader attaches it to the header container, and it
        // then moves between that container and filterParent. It must have exactly one parent at a
        // time.
        this.filterView = (MovieFilterView) View.inflate(getActivity(), R.layout.movie_filter_header, null);
        // bindRefreshEvents needs listView, and initFilterHeader needs filterView and
        // headerContainer. Both calls must stay after those fields are set.
        bindRefreshEvents(pullToRefreshListView);
        initFilterHeader();
    }

    /**
     * Paginator callback for loading the next page. It is not a refresh, so the blocking dialog is
     * only set if nothing has loaded yet.
     */
    public static Observable loadPage(CinemaListPagePresenter owner, PageList pageList, int page) {
        // page is forwarded unchanged. The list offset is taken from pageList inside
        // requestCinemas.
        return !PatchProxy.isSupport(new Object[]{owner, pageList, new Integer(page)}, null, patchRedirect, true, "9bdca28ae88bc71ee46eb816a7798d84", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, PageList.class, Integer.TYPE}, Observable.class) ? owner.requestCinemas(pageList, page, false) : (Observable) PatchProxy.accessDispatch(new Object[]{owner, pageList, new Integer(page)}, null, patchRedirect, true, "9bdca28ae88bc71ee46eb816a7798d84", new Class[]{CinemaListPagePresenter.class, PageList.class, Integer.TYPE}, Observable.class);
    }

    /**
     * Paginator callback for a reload. It passes isRefresh = true, so the blocking dialog is
     * always set.
     */
    public static Observable reloadPage(CinemaListPagePresenter owner, PageList pageList, int page) {
        // Identical to loadPage except for the isRefresh flag, which also reaches getCinemaList.
        return !PatchProxy.isSupport(new Object[]{owner, pageList, new Integer(page)}, null, patchRedirect, true, "a84e938bf7c01e761210be42c0945689", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, PageList.class, Integer.TYPE}, Observable.class) ? owner.requestCinemas(pageList, page, true) : (Observable) PatchProxy.accessDispatch(new Object[]{owner, pageList, new Integer(page)}, null, patchRedirect, true, "a84e938bf7c01e761210be42c0945689", new Class[]{CinemaListPagePresenter.class, PageList.class, Integer.TYPE}, Observable.class);
    }

    /**
     * Ignores the event value and runs the pull refresh path in resetList.
     */
    public static void onRefreshEvent(CinemaListPagePresenter owner, Void event) {
        if (!PatchProxy.isSupport(new Object[]{owner, event}, null, patchRedirect, true, "80be1a5e4626a13b22a9eddc0f398943", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, Void.class}, Void.TYPE)) {
            owner.resetList();
        } else {
            PatchProxy.accessDispatch(new Object[]{owner, event}, null, patchRedirect, true, "80be1a5e4626a13b22a9eddc0f398943", new Class[]{CinemaListPagePresenter.class, Void.class}, Void.TYPE);
        }
    }

    /**
     * Turns a refresh-stream error into a single null item followed by completion. Errors never
     * reach the subscriber, but after one error no more refresh events are handled.
     */
    public static Observable onRefreshError(Throwable error) {
        // The null is emitted after the doOnNext in the chain, so onRefreshEvent never sees it;
        // the empty subscriber drops it.
        return !PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "ceeb794debd5f7edce959fa99bece729", 4611686018427387904L, new Class[]{Throwable.class}, Observable.class) ? Observable.just((Object) null) : (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "ceeb794debd5f7edce959fa99bece729", new Class[]{Throwable.class}, Observable.class);
    }

    /**
     * Chooses between the error, empty and content states for the whole accumulated list. An error
     * with items already loaded keeps the items on screen and shows no error.
     */
    public static void onPageLoaded(CinemaListPagePresenter owner, MovieCompatPullToRefreshView movieCompatPullToRefreshView, LoadResult loadResult) {
        if (!PatchProxy.isSupport(new Object[]{owner, movieCompatPullToRefreshView, loadResult}, null, patchRedirect, true, "e9135daf89c1461750f840f88e35cdda", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, MovieCompatPullToRefreshView.class, LoadResult.class}, Void.TYPE)) {
            // Read from the result's pageList, so the adapter always receives the full list rather
            // than only the newest page.
            List items = loadResult.pageList.getItems();
            boolean isEmpty = items.isEmpty();
            boolean hasError = loadResult.error != null;
            // Worked cases: an error with zero items shows the error state; no error with zero
            // items shows the empty state; any items, even with an error, go to setItems.
            if (hasError && isEmpty) {
                owner.cinemaModel.showError();
            } else if (isEmpty) {
                owner.cinemaModel.showEmpty();
            } else {
                owner.cinemaModel.setItems(items);
                List pages = loadResult.pageList.getPages();
                // Exposure is reported for the newest page only, so cinemas from earlier pages are
                // not reported again.
                Page<MovieCinema> page = (Page) pages.get(pages.size() - 1);
                owner.reportCinemaExposure(page.getList());
            }
            // Passes false to the pull-to-refresh view whatever the outcome, including error and
            // empty results.
            movieCompatPullToRefreshView.subscribe(Observable.just(Boolean.valueOf(false)));
            // Resizes the footer against the current header height so the list can still scroll
            // the header row to the top.
            ViewUtils.adjustListViewHeight(owner.listView, owner.footerView, owner.headerContainer.getHeight());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner, movieCompatPullToRefreshView, loadResult}, null, patchRedirect, true, "e9135daf89c1461750f840f88e35cdda", new Class[]{CinemaListPagePresenter.class, MovieCompatPullToRefreshView.class, LoadResult.class}, Void.TYPE);
    }

    /**
     * Same as onRefreshError: after one error the result stream completes and later pages are no
     * longer shown.
     */
    public static Observable onPageLoadError(Throwable error) {
        // The null is emitted after doOnNext, so onPageLoaded never receives it.
        return !PatchProxy.isSupport(new Object[]{error}, null, patchRedirect, true, "662fed9dd3284f57b61adc3e6c6d4e2b", 4611686018427387904L, new Class[]{Throwable.class}, Observable.class) ? Observable.just((Object) null) : (Observable) PatchProxy.accessDispatch(new Object[]{error}, null, patchRedirect, true, "662fed9dd3284f57b61adc3e6c6d4e2b", new Class[]{Throwable.class}, Observable.class);
    }

    /**
     * presenter is the HomeIntentFactory given to the constructor; startIntent comes from the
     * superclass.
     */
    public static void openCinema(CinemaListPagePresenter owner, MovieCinema movieCinema) {
        if (!PatchProxy.isSupport(new Object[]{owner, movieCinema}, null, patchRedirect, true, "4045a1368485590f56b02550b42dae89", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, MovieCinema.class}, Void.TYPE)) {
            owner.startIntent(owner.presenter.createCinemaIntent(movieCinema));
        } else {
            PatchProxy.accessDispatch(new Object[]{owner, movieCinema}, null, patchRedirect, true, "4045a1368485590f56b02550b42dae89", new Class[]{CinemaListPagePresenter.class, MovieCinema.class}, Void.TYPE);
        }
    }

    /**
     * Logs the poster click, then opens the cinema list for that movie. It reuses the lat/lng from
     * this page's own URI, which may be absent.
     */
    public static void openMovie(CinemaListPagePresenter owner, Movie movie) {
        if (!PatchProxy.isSupport(new Object[]{owner, movie}, null, patchRedirect, true, "db92bf8d61231cb5cff5d6255135bd88", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, Movie.class}, Void.TYPE)) {
            HashMap hashMap = new HashMap();
            // The movie id and its position go into the event exactly as the Movie holds them.
            hashMap.put("movie_id", movie.getId());
            hashMap.put("index", movie.position);
            // The click is logged before the intent is built and started.
            MovieStatistics.sendClick(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_MIAN_CLICK_HOT_MOVIE_POSTER"), hashMap);
            String lat = UriParamUtils.getStringParam(owner.getUri(), "lat");
            String lng = UriParamUtils.getStringParam(owner.getUri(), "lng");
            owner.startIntent(MovieRouter.cinemaListWithLocationIntent(movie.getId(), lat, lng));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner, movie}, null, patchRedirect, true, "db92bf8d61231cb5cff5d6255135bd88", new Class[]{CinemaListPagePresenter.class, Movie.class}, Void.TYPE);
    }

    /**
     * Logs the "more" click without parameters, then opens the hot movie list. The click value is
     * ignored.
     */
    public static void openHotList(CinemaListPagePresenter owner, Void click) {
        if (!PatchProxy.isSupport(new Object[]{owner, click}, null, patchRedirect, true, "5e57e03c472ef1371594e27149839ed7", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, Void.class}, Void.TYPE)) {
            MovieStatistics.sendClick(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_MIAN_CLICK_HOT_MOVIE_MORE"));
            owner.startIntent(MovieRouter.hotListIntent());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner, click}, null, patchRedirect, true, "5e57e03c472ef1371594e27149839ed7", new Class[]{CinemaListPagePresenter.class, Void.class}, Void.TYPE);
    }

    /**
     * Called by the filter bar for every title toggle. When a title is deselected, the dialog
     * closes and nothing is logged.
     */
    public static void onFilterTitleClicked(CinemaListPagePresenter owner, Action0 scrollToTop, FilterSelectionPresenter filterSelectionPresenter, View view, boolean selected) {
        // Fires for both select and deselect. The deselect branch closes the dialog and returns
        // before any scroll or statistics.
        if (!PatchProxy.isSupport(new Object[]{owner, scrollToTop, filterSelectionPresenter, view, new Byte(selected ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "77033ec3ccfd2ac216f371c78596653e", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, Action0.class, FilterSelectionPresenter.class, View.class, Boolean.TYPE}, Void.TYPE)) {
            if (!selected) {
                owner.hideFilterDialog();
                return;
            }
            HashMap hashMap = new HashMap();
            int viewId = view.getId();
            // Each filter title sends its own click event. Views with other ids still open the
            // dialog but send no event.
            if (viewId == R.id.movie_filter_brand) {
                hashMap.put("module_name", "brand");
                MovieStatistics.sendClick(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_MIAN_CLICK_FILTER_BRAND"), hashMap);
            } else if (viewId == R.id.movie_filter_area) {
                hashMap.put("module_name", "region");
                MovieStatistics.sendClick(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_MIAN_CLICK_FILTER_AREA"), hashMap);
            } else if (viewId == R.id.movie_filter_nearest) {
                hashMap.put("module_name", "sort");
                MovieStatistics.sendClick(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_MIAN_CLICK_FILTER_SORT"), hashMap);
            } else if (viewId == R.id.movie_filter_special_effects) {
                hashMap.put("module_name", "unique");
                MovieStatistics.sendClick(MovieStatistics.getText(owner.getContext(), "BID_MOVIE_MIAN_CLICK_FILTER_UNIQUE"), hashMap);
            }
            // Scrolls first so the header row is at the top before the dialog opens under the
            // filter bar.
            scrollToTop.call();
            // filterFailed is passed along so the factory can tell that the filter data failed to
            // load. filterInfo may still be null if it never arrived.
            View createFilterView = FilterViewFactory.createFilterView(owner.getActivity(), owner.filterInfo, owner.cinemaQuery, filterSelectionPresenter, owner::hideFilterDialog, owner.filterFailed, view.getId());
            // Every open builds a fresh filter view for the clicked title id and swaps it into the
            // filter_dialog stub.
            LayoutUtils.replaceViewStub(owner.superFindViewById(R.id.filter_dialog), createFilterView);
            // Also pins filterView into filterParent through setFilterDialogVisible, whatever its
            // position before.
            owner.setFilterDialogVisible(true);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner, scrollToTop, filterSelectionPresenter, view, new Byte(selected ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "77033ec3ccfd2ac216f371c78596653e", new Class[]{CinemaListPagePresenter.class, Action0.class, FilterSelectionPresenter.class, View.class, Boolean.TYPE}, Void.TYPE);
    }

    /**
     * Driven from onScroll. True moves the filter view into filterParent outside the list; false
     * puts it back in the list header.
     */
    public void setFilterFloating(boolean filterFloating) {
        // On every scroll event one of the two branches runs; each checks filterInHeader itself.
        if (PatchProxy.isSupport(new Object[]{new Byte(filterFloating ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5a7117bd1d159523bb24228f643b078c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(filterFloating ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "5a7117bd1d159523bb24228f643b078c", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (filterFloating) {
            pinFilterToParent();
        } else {
            restoreFilterHeader();
        }
    }

    /**
     * Puts the filter back into the list header and always closes the dialog. Scrolling back up
     * therefore dismisses an open filter dialog.
     */
    private void restoreFilterHeader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0de63f62728d675d0134e4051a677af1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0de63f62728d675d0134e4051a677af1", new Class[0], Void.TYPE);
            return;
        }
        // The flag guards against removing and re-adding a view that is already in place. Adding a
        // view that already has a parent would throw.
        if (!this.filterInHeader) {
            this.filterParent.removeView(this.filterView);
            // New LayoutParams on each move: full width and wrap-content height inside the
            // RelativeLayout.
            this.headerContainer.addView(this.filterView, new RelativeLayout.LayoutParams(-1, -2));
            this.filterInHeader = true;
        }
        // Runs even when the view was already in the header. hideFilterDialog returns early if no
        // dialog is open.
        hideFilterDialog();
    }

    private void pinFilterToParent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f09996a82dff3ea814781a40d5c55dfc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f09996a82dff3ea814781a40d5c55dfc", new Class[0], Void.TYPE);
            return;
        }
        // Same guard as restoreFilterHeader, in the other direction.
        if (this.filterInHeader) {
            this.headerContainer.removeView(this.filterView);
            // Added with filterParent's default layout params, unlike the header path, which
            // passes explicit ones.
            this.filterParent.addView(this.filterView);
            this.filterInHeader = false;
        }
    }

    /**
     * Does nothing unless the dialog is open, so it is safe to call on every scroll back to the
     * header.
     */
    public void hideFilterDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c8ad25ce8a811724e40947b91790317", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c8ad25ce8a811724e40947b91790317", new Class[0], Void.TYPE);
        } else if (this.filterDialogShown) {
            // Titles are collapsed first; then setFilterDialogVisible(false) hides the dialog
            // parent and clears the flag.
            this.filterView.collapseTitles();
            setFilterDialogVisible(false);
        }
    }

    /**
     * Pins the filter to filterParent for both showing and hiding. After a hide, the filter stays
     * pinned until the next scroll event puts it back.
     */
    private void setFilterDialogVisible(boolean ret) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(ret ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "93616df202c30443a950734fb3ec24fe", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            // Looked up in rootView on every call rather than kept in a field.
            ViewUtils.setVisible(this.rootView.findViewById(R.id.filter_dialog_parent), ret);
            pinFilterToParent();
            // Written after the view has moved, so the flag reflects the finished change.
            this.filterDialogShown = ret;
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(ret ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "93616df202c30443a950734fb3ec24fe", new Class[]{Boolean.TYPE}, Void.TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "ae3366f39444779df17771542b5fa73a", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            // Runs first so the superclass has its view state before the lookups below.
            super.onViewCreated(view, savedInstanceState);
            // Assigned here and not in the constructor, so anything that uses slidesView must run
            // after this point.
            this.slidesView = (MovieHomeSlidesView) super.findViewById(R.id.moviemain_movieslides);
            String lat = UriParamUtils.getStringParam(getUri(), "lat");
            String lng = UriParamUtils.getStringParam(getUri(), "lng");
            // TextUtils.equals matches only an empty string here, not a missing (null) parameter.
            // In that case the sort is switched to price before the first load.
            if ((TextUtils.equals(lat, "") || TextUtils.equals(lng, "")) && ByMovieCinemaListPage.needsLocationRefresh()) {
                refreshFilterParams();
            }
            // The hot movie section must be attached before refreshAll, because refreshAll calls
            // its load().
            this.hotMovieSection.setPresenter(this);
            // Starts the first cinema load and the first hot movie load together.
            refreshAll();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "ae3366f39444779df17771542b5fa73a", new Class[]{View.class, Bundle.class}, Void.TYPE);
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f500160e3d5787e5d54b2e266ef15a76", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Detached before super.onDestroy so the section stops delivering to this view first.
            this.hotMovieSection.release();
            super.onDestroy();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f500160e3d5787e5d54b2e266ef15a76", new Class[0], Void.TYPE);
    }

    /**
     * View.isAttachedToWindow needs API 19. On older versions this method does nothing.
     */
    public void releaseSlides() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4638b795100172539e745b9e98fbfe9f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            if (Build.VERSION.SDK_INT >= 19) {
                // Runs the slides view's detach callback only while that view is attached to a
                // window.
                if (this.slidesView.isAttachedToWindow()) {
                    this.slidesView.onDetachedFromWindow();
                    return;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4638b795100172539e745b9e98fbfe9f", new Class[0], Void.TYPE);
    }

    @Override
    public Observable<MovieCinema> observeCinemaSelection() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "945fb629b4cc44ce04cc765b0a8f8cf4", 4611686018427387904L, new Class[0], Observable.class)) {
            // Each selection opens the cinema as a side effect before it reaches the subscriber.
            // Nothing happens until something subscribes.
            return this.cinemaModel.observeCinemaSelection().doOnNext(movieCinema -> openCinema(this, movieCinema));
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "945fb629b4cc44ce04cc765b0a8f8cf4", new Class[0], Observable.class);
    }

    /**
     * Sets both the filter title and the query sort to price. The null check covers calls made
     * before the filter view exists.
     */
    public void refreshFilterParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4f7c155fbc7d9a367ab4af6669a37cda", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4f7c155fbc7d9a367ab4af6669a37cda", new Class[0], Void.TYPE);
        } else if (this.filterView != null) {
            // The title and cinemaQuery.sort must change together, or the bar shows a sort the
            // request is not using.
            this.filterView.setPriceSortTitle();
            this.cinemaQuery.sort = FilterViewFactory.createPriceSortItem(getActivity());
        }
    }

    @Override
    public Observable<Movie> observeMovieClicks() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "242bcd059f46aeb7e048917615333f94", 4611686018427387904L, new Class[0], Observable.class)) {
            // Each poster click is logged and navigated before the subscriber sees the movie.
            return this.slidesView.observeMovieClicks().doOnNext(movie -> openMovie(this, movie));
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "242bcd059f46aeb7e048917615333f94", new Class[0], Observable.class);
    }

    @Override
    public Observable<Void> observeMoreClicks() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0a90234d3448c49b067f79c701670b96", 4611686018427387904L, new Class[0], Observable.class)) {
            // Each "more" click is logged and navigated before the subscriber sees it.
            return this.slidesView.observeMoreClicks().doOnNext(click -> openHotList(this, click));
        }
        return (Observable) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0a90234d3448c49b067f79c701670b96", new Class[0], Observable.class);
    }

    @Override
    public void showMovies(List<Movie> movies) {
        if (PatchProxy.isSupport(new Object[]{movies}, this, patchRedirect, false, "416d8e46057e1922733b923254bc87dd", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movies}, this, patchRedirect, false, "416d8e46057e1922733b923254bc87dd", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // setData runs even for an empty or null list; only the view statistics are skipped.
        this.slidesView.setData(movies);
        if (!CollectionUtils.isEmpty(movies)) {
            long[] movieIds = new long[movies.size()];
            int[] indexes = new int[movies.size()];
            for (int i = 0; i < movies.size(); i++) {
                movieIds[i] = movies.get(i).getId();
                // Positions are 1-based; for example, three movies give indexes [1,2,3] alongside
                // their ids.
                indexes[i] = i + 1;
            }
            HashMap hashMap = new HashMap();
            // Both arrays go through JsonUtils.toJson, and entry i of one matches entry i of the
            // other.
            hashMap.put("movie_id", JsonUtils.toJson(movieIds));
            hashMap.put("index", JsonUtils.toJson(indexes));
            MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_MIAN_VIEW_HOT_MOVIE_POSTER"), hashMap);
        }
    }

    @Override
    public void showFilterInfo(MovieCinemaFilterInfo filterInfo) {
        if (PatchProxy.isSupport(new Object[]{filterInfo}, this, patchRedirect, false, "168e7c9e509b9b57e92bec56052e1346", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterInfo}, this, patchRedirect, false, "168e7c9e509b9b57e92bec56052e1346", new Class[]{MovieCinemaFilterInfo.class}, Void.TYPE);
            return;
        }
        // New filter data clears any earlier failure, so the dialog can show real options again.
        this.filterInfo = filterInfo;
        this.filterFailed = false;
        // One view event per filter-data delivery, with no parameters.
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_MIAN_VIEW_FILTER_ITEM"));
    }

    @Override
    public void showError(Throwable throwable) {
        // Only marks the filter data as failed. The cinema list itself is not affected.
        this.filterFailed = true;
    }

    /**
     * Builds one cinema list request from the current filters, the URI location, the page number
     * and the list offset.
     */
    public Observable<MovieCinemaPageList> requestCinemas(PageList<MovieCinema> pageList, int page, boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{pageList, new Integer(page), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8a023befd2d879acfa44f2bb50da5568", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageList, new Integer(page), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "8a023befd2d879acfa44f2bb50da5568", new Class[]{PageList.class, Integer.TYPE, Boolean.TYPE}, Observable.class);
        }
        // Location is read from the page URI on every request.
        String lat = UriParamUtils.getStringParam(getUri(), "lat");
        String lng = UriParamUtils.getStringParam(getUri(), "lng");
        // The blocking dialog is only used while nothing is loaded yet or on an explicit refresh.
        BlockingDialogHolder.setCurrent(!pageList.getPages().isEmpty() && !isRefresh ? null : this.refreshCallback);
        // Sends the current cinemaQuery together with the page number, the total offset of the
        // items already loaded and the refresh flag.
        return MovieCinemaService.getInstance().getCinemaList(this.cinemaQuery, lat, lng, page, pageList.totalOffset(), isRefresh);
    }

    private void initFilterHeader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fb5bbf231d6f459ac653903dbd4e0136", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fb5bbf231d6f459ac653903dbd4e0136", new Class[0], Void.TYPE);
        } else {
            // Each filter change replaces cinemaQuery and resets the pager, so the list reloads
            // from the first page.
            FilterSelectionPresenter selectionPresenter = new FilterSelectionPresenter(this.cinemaQuery, this.filterView, params -> onFilterChanged(this, params));
            // Built once and shared by every title click that opens a dialog.
            Action0 scrollToTop = () -> scrollToListTop(this);
            // The bar calls back with the clicked title view and its new selected state.
            this.filterView.setTitleClickListener((view, selected) -> onFilterTitleClicked(this, scrollToTop, selectionPresenter, view, selected));
            this.filterInHeader = true;
            // The filter view starts inside the list header, which matches filterInHeader = true.
            this.headerContainer.addView(this.filterView, new RelativeLayout.LayoutParams(-1, -2));
        }
    }

    private void bindRefreshEvents(MovieCompatPullToRefreshView<ListView> pullToRefreshListView) {
        if (!PatchProxy.isSupport(new Object[]{pullToRefreshListView}, this, patchRedirect, false, "fb0591eb6a016d4514c86a3cbdfe8d9c", 4611686018427387904L, new Class[]{MovieCompatPullToRefreshView.class}, Void.TYPE)) {
            // The first lambda loads the next page and the second reloads. Both go through
            // requestCinemas.
            this.cinemaPager = Paginator.create((pageList, page) -> loadPage(this, pageList, page), (pageList, page) -> reloadPage(this, pageList, page));
            // Built from listView, so listView must already be set. The constructor sets it first.
            this.pullPager = PageListController.create(this.listView, this.cinemaPager);
            // This listener owns the filter float logic. Outside listeners are chained through
            // scrollListener, which may be null.
            this.pullPager.setScrollListener(new AbsListView.OnScrollListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (!PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "6417bb50b6cef3d49eb883a6e1658bfb", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                        if (CinemaListPagePresenter.this.scrollListener != null) {
                            CinemaListPagePresenter.this.scrollListener.onScrollStateChanged(view, scrollState);
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, "6417bb50b6cef3d49eb883a6e1658bfb", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (!PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "2536db488085d9e001484f5caeb9b338", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                        // The filter bar floats once the list has scrolled past its header views.
                        boolean aligned = firstVisibleItem >= CinemaListPagePresenter.this.headerCount;
                        // This runs on every scroll callback. pin/restore only move the view when
                        // its state actually changes.
                        CinemaListPagePresenter.this.setFilterFloating(aligned);
                        if (CinemaListPagePresenter.this.scrollListener != null) {
                            CinemaListPagePresenter.this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                        }
                    } else {
                        PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "2536db488085d9e001484f5caeb9b338", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    }
                }
            });
            // A pull refresh reloads the cinemas and the hot movies. The subscriptions are never
            // kept, so they are not cancelled here.
            pullToRefreshListView.getRefreshEvents().doOnNext(event -> onRefreshEvent(this, event)).onErrorResumeNext(CinemaListPagePresenter::onRefreshError).subscribe(Actions.empty(), Actions.empty());
            // Results feed onPageLoaded, which updates the adapter, the refresh indicator and the
            // footer height.
            this.cinemaPager.getResults().doOnNext(result -> onPageLoaded(this, pullToRefreshListView, result)).onErrorResumeNext(CinemaListPagePresenter::onPageLoadError).subscribe(Actions.empty(), Actions.empty());
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pullToRefreshListView}, this, patchRedirect, false, "fb0591eb6a016d4514c86a3cbdfe8d9c", new Class[]{MovieCompatPullToRefreshView.class}, Void.TYPE);
    }

    /**
     * Sends one exposure event for a page. Each field is a comma-joined list in the same order,
     * for example three cinemas give index "1,2,3". The index restarts at 1 for every page.
     */
    private void reportCinemaExposure(List<MovieCinema> cinemas) {
        if (!PatchProxy.isSupport(new Object[]{cinemas}, this, patchRedirect, false, "96b4aaa5446cefa0b78470f1cd0cd86b", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            // Empty or null lists send nothing.
            if (!CollectionUtils.isEmpty(cinemas)) {
                // The first element is written before the loop, so commas appear only between
                // items.
                StringBuilder indices = new StringBuilder();
                indices.append(1);
                StringBuilder types = new StringBuilder();
                types.append(cinemas.get(0).mark);
                StringBuilder poiids = new StringBuilder();
                poiids.append(cinemas.get(0).poiId);
                StringBuilder cinemaIds = new StringBuilder();
                cinemaIds.append(cinemas.get(0).cinemaId);
                for (int i = 1; i < cinemas.size(); i++) {
                    // i + 1 makes positions 1-based, so the second cinema gets 2.
                    indices.append(',').append(String.valueOf(i + 1));
                    types.append(',').append(cinemas.get(i).mark);
                    poiids.append(',').append(cinemas.get(i).poiId);
                    cinemaIds.append(',').append(cinemas.get(i).cinemaId);
                }
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("index", indices.toString());
                hashMap.put("type", types.toString());
                hashMap.put("poi_id", poiids.toString());
                hashMap.put("cinema_id", cinemaIds.toString());
                // One event per page, carrying four parallel strings of equal length.
                MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_MIAN_VIEW_CINEMA_ITEM"), hashMap);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{cinemas}, this, patchRedirect, false, "96b4aaa5446cefa0b78470f1cd0cd86b", new Class[]{List.class}, Void.TYPE);
        }
    }

    @Override
    public Class getHostClass() {
        // Returns the superclass's host class unchanged when no patch answers.
        return !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "afc237835817833dac4baf64b009ba7d", 4611686018427387904L, new Class[0], Class.class) ? super.getHostClass() : (Class) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "afc237835817833dac4baf64b009ba7d", new Class[0], Class.class);
    }

    /**
     * Optional extra listener that gets the list scroll events after the filter float logic runs.
     * Null disables it.
     */
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public static void onFilterChanged(CinemaListPagePresenter owner, CinemaFilterParams params) {
        if (!PatchProxy.isSupport(new Object[]{owner, params}, null, patchRedirect, true, "eaa7702fb7ee0d9fc487a4231de7e1bf", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class, CinemaFilterParams.class}, Void.TYPE)) {
            // Replaces the query object instead of changing it in place.
            owner.cinemaQuery = params;
            // reset comes after the assignment, so the next request reads the new params.
            owner.cinemaPager.reset();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner, params}, null, patchRedirect, true, "eaa7702fb7ee0d9fc487a4231de7e1bf", new Class[]{CinemaListPagePresenter.class, CinemaFilterParams.class}, Void.TYPE);
    }

    public static void scrollToListTop(CinemaListPagePresenter owner) {
        if (!PatchProxy.isSupport(new Object[]{owner}, null, patchRedirect, true, "506c59991c4618dcd3f241ee107d0c49", 4611686018427387904L, new Class[]{CinemaListPagePresenter.class}, Void.TYPE)) {
            // Uses the filter view's height this time, not the header's, so the list can scroll
            // its header row to the very top.
            ViewUtils.adjustListViewHeight(owner.listView, owner.footerView, owner.filterView.getHeight());
            // Selecting headerCount puts the filter header row at the top of the list.
            owner.listView.setSelection(owner.headerCount);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{owner}, null, patchRedirect, true, "506c59991c4618dcd3f241ee107d0c49", new Class[]{CinemaListPagePresenter.class}, Void.TYPE);
    }

    /**
     * A full reload: a loading state, a reset to the first page and a hot movie load. It is used
     * for the first display.
     */
    public void refreshAll() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "70e41a07cd77ce158e83af5b3c975e16", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // showLoading replaces whatever the adapter was showing, unlike resetList, which keeps
            // existing content.
            this.cinemaModel.showLoading();
            // Starts cinema paging over; the next request goes through requestCinemas.
            this.cinemaPager.reset();
            this.hotMovieSection.load();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "70e41a07cd77ce158e83af5b3c975e16", new Class[0], Void.TYPE);
    }

    /**
     * A pull refresh. The loading state is only shown when no content is on screen, so existing
     * items stay visible while reloading.
     */
    public void resetList() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "25e4e6d65f4cda02ed5e18751d2cc0f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Both refreshes start before the state check, so the check sees the adapter state
            // from before this refresh.
            this.cinemaPager.refresh();
            this.hotMovieSection.refresh();
            // With content on screen, the old rows stay until onPageLoaded replaces them.
            if (this.cinemaModel != null && !this.cinemaModel.isContentState()) {
                this.cinemaModel.showLoading();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "25e4e6d65f4cda02ed5e18751d2cc0f0", new Class[0], Void.TYPE);
    }

    /**
     * Lets the static filter handler reach the superclass lookup.
     */
    private View superFindViewById(int id) {
        return super.findViewById(id);
    }

}
