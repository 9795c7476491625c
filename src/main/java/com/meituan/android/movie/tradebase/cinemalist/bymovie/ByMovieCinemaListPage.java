/*
 * Shows the cinemas playing one movie inside an Activity: it reads the movie id from the route,
 * shows the movie info and a row of show dates as list headers, and pages cinemas for the chosen
 * date and filter through a Paginator. Control runs from initRouteParams through initViews and
 * loadMovieId to CinemaListByMoviePresenter, which is given this page as its view, and results
 * come back through the overridden view callbacks such as showShowDates, showMovie and
 * showFilterInfo. The cinemaRequest object is the shared request state: the filter, the selected
 * date and the movie id are written into it, and requestCinemaPage sends it for every page. The
 * date and filter header moves between a list header container and a pinned parent as the list
 * scrolls, and dateHeaderInHeader records where it is. Most methods first ask PatchProxy.isSupport
 * and, when it answers true, hand the call to PatchProxy.accessDispatch and skip their own body.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.fluid.core.BlockingDialogHolder;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieAppContextHolder;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.CinemaListAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.cinema.ShowDateAdapter;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPoiPage;
import com.meituan.android.movie.tradebase.cinema.model.MovieShowDate;
import com.meituan.android.movie.tradebase.cinemalist.common.FilterSelectionPresenter;
import com.meituan.android.movie.tradebase.cinemalist.common.FilterViewFactory;
import com.meituan.android.movie.tradebase.cinemalist.common.view.MovieFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieInfoView;
import com.meituan.android.movie.tradebase.cinemalist.main.MovieCinemaPageList;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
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
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ActivityToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as ShowDateAdapter's date listener and as the CinemaListView the presenter reports to;
 * the host CinemaIntentProvider supplies the seat intent in onCinemaSelected and the Rx
 * transformer used in observeUserId.
 */
public class ByMovieCinemaListPage extends ActivityDelegate<CinemaIntentProvider>
        implements ShowDateAdapter.OnDateSelectedListener, CinemaListView {
    /**
     * Static field passed to every PatchProxy call in this class; the anonymous inner classes
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor and never replaced, so onDestroy releases it without a null
     * check; initRouteParams links it back to this page with setPresenter.
     */
    public CinemaListByMoviePresenter dataLoader;
    /**
     * Handed to BlockingDialogHolder.setCurrent whenever a load should block the screen; its three
     * callbacks tie the dialog's outcome to this page.
     */
    public PendingBlocker pendingBlocker;
    /**
     * Starts true, then the constructor overwrites it from the theme attribute; when false,
     * showMovie still stores the movie but adds no info view.
     */
    public boolean showMovieInfo;
    /**
     * Set from the route in loadMovieId or by showCinemaId; 0 when the route carries none of the
     * three accepted keys. Reused by reloadCinemas, onStop, the cinema load calls and the seat
     * intent.
     */
    public long movieId;
    /**
     * View outside the list that holds filterAndDatesParent and the filter dialog parent.
     */
    private View pinnedContainer;
    /**
     * Parent outside the list that receives dateFilterHeader while the list is scrolled past the
     * header slot.
     */
    private LinearLayout filterAndDatesParent;
    /**
     * One view holding the show-date row and the filter titles; it has exactly one parent at a
     * time, either headerDatesFilterContainer or filterAndDatesParent.
     */
    private View dateFilterHeader;
    /**
     * Date string of the chosen show date; null until showShowDates or onDateSelected sets it, and
     * kept across reloads so findSelectedDateIndex can pick the same day again.
     */
    private String selectedDate;
    /**
     * True while the filter dialog parent is visible; hideFilterView does nothing unless it is
     * set.
     */
    public boolean filterShown;
    /**
     * True when dateFilterHeader sits in the list header container, false when it sits in
     * filterAndDatesParent; both move methods check it so a move is never done twice.
     */
    public boolean dateHeaderInHeader;
    /**
     * First header added to the list by initViews; showMovie swaps its single child.
     */
    private FrameLayout movieInfoContainer;
    public Movie movie;
    /**
     * Carries the route movie id when the route is not marked inner. A PublishSubject keeps no
     * past values, so only observers already subscribed through observeUserId at emit time receive
     * it.
     */
    private rx.subjects.PublishSubject<Long> pendingMovieIdSubject;
    /**
     * Request sent for every page: cinema holds the filter, name the selected date, sortKey the
     * movie id, and label and note the route's lat and lng values.
     */
    public CinemaListEntry cinemaRequest;
    /**
     * Emits each movie id that onMovieIdChanged applies; payComplete exposes it with side effects
     * attached.
     */
    public rx.subjects.PublishSubject<Long> movieIdSubject;
    /**
     * Header container inside the list; its height is passed to adjustListViewHeight, and
     * showShowDates hides it when there are no dates.
     */
    private LinearLayout headerDatesFilterContainer;
    private RecyclerView showDaysList;
    private ShowDateAdapter dateAdapter;
    /**
     * Optional outside listener set by setScrollListener; the wrapper in initPageLoading forwards
     * to it after repositioning the date header and skips it while null.
     */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Filter values shared with FilterSelectionPresenter; refreshFilterInfo sets its sort,
     * onPageResult checks isDefault on it, and filter dialogs are built from it.
     */
    public CinemaFilterParams cinemaFilter;
    public MovieCompatPullToRefreshView pullToRefreshView;
    public CinemaListAdapter cinemaListAdapter;
    public MovieLoadingLayoutBase loadingLayout;
    public MovieFilterView filterView;
    public MovieCinemaFilterInfo filterInfo;
    /**
     * List position of the date and filter header container, used both to scroll to it and to
     * decide when it leaves the top of the screen.
     */
    public int headerViewsCount;
    public View footerView;
    /**
     * Paged cinema results; created in initPageLoading, so it stays null until initViews has run,
     * which onDestroy checks.
     */
    public Paginator<MovieCinema> pageList;
    /**
     * Binds pageList to the ListView and carries the scroll listener that moves the date header.
     */
    public com.meituan.android.movie.tradebase.pages.PageListController<MovieCinema> pageLoader;
    /**
     * Created by ListScrollAction around the list view; called before a filter dialog opens and
     * after a new date is chosen.
     */
    public rx.functions.Action0 refreshCallback;
    /**
     * Looked up once through ServiceProviderLoader and handed to each CinemaListAdapter built in
     * initViews.
     */
    public MovieBatchesImageManager imageManager;
    /**
     * Set by showFilterError and cleared by showFilterInfo; passed to FilterViewFactory so a
     * filter dialog knows the last filter-info load failed.
     */
    public boolean filterInfoFailed;

    /**
     * Sets up the shared state before any view exists. cinemaRequest.cinema is pointed at
     * cinemaFilter, so both names refer to one filter object until onFilterChanged gives the
     * request a different one.
     */
    public ByMovieCinemaListPage(Activity activity, CinemaIntentProvider host) {
        super(activity, host);
        // When the dispatch is taken the constructor returns right after super, and none of the
        // fields below are set.
        if (PatchProxy.isSupport(new Object[]{activity, host}, this, changeQuickRedirect, false, "4bd7e7deba88a8f25ab882c0d648ff06", 6917529027641081856L, new Class[]{Activity.class, CinemaIntentProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, host}, this, changeQuickRedirect, false, "4bd7e7deba88a8f25ab882c0d648ff06", new Class[]{Activity.class, CinemaIntentProvider.class}, Void.TYPE);
            return;
        }
        this.cinemaFilter = new CinemaFilterParams();
        this.movieIdSubject = rx.subjects.PublishSubject.create();
        this.pendingMovieIdSubject = rx.subjects.PublishSubject.create();
        this.filterShown = false;
        this.dateHeaderInHeader = true;
        this.dataLoader = new CinemaListByMoviePresenter();
        this.showMovieInfo = true;
        this.pendingBlocker = new PendingBlocker() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.fluid.core.PendingBlocker
            public final void dismiss() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd4c8b2d3474f8252e0986d9ecdbb016", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd4c8b2d3474f8252e0986d9ecdbb016", new Class[0], Void.TYPE);
                } else {
                    // Dismissing the blocking dialog closes the whole page, not just the dialog.
                    ByMovieCinemaListPage.this.finish();
                }
            }

            @Override // com.drarevel.fluid.core.PendingBlocker
            public final void cancel() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f63c1ec8a7e7e268245ac7900962b3b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f63c1ec8a7e7e268245ac7900962b3b", new Class[0], Void.TYPE);
                } else {
                    // Cancelling retries: reloadCinemas asks again for the show dates and the
                    // movie of the current id.
                    ByMovieCinemaListPage.this.reloadCinemas();
                }
            }

            @Override // com.drarevel.fluid.core.PendingBlocker
            public final boolean isDone() {
                // Answers true only after the activity has started finishing, for instance after
                // dismiss has called finish.
                return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a9bab6f24f0286c11c3774e0296f505", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a9bab6f24f0286c11c3774e0296f505", new Class[0], Boolean.TYPE)).booleanValue() : ByMovieCinemaListPage.this.getActivity().isFinishing();
            }
        };
        this.cinemaRequest = new CinemaListEntry();
        this.cinemaRequest.cinema = this.cinemaFilter;
        // Reads one boolean theme attribute; getBoolean falls back to true when the theme does not
        // set it, and the TypedArray is recycled so it must not be read afterwards.
        TypedArray ta = activity.obtainStyledAttributes(new int[]{R.attr.movie_cinema_list_header_movie_enable});
        this.showMovieInfo = ta.getBoolean(0, true);
        ta.recycle();
    }

    /**
     * Order matters here: the views and the paginator come first, then the presenter is linked to
     * this page, and only then can loadMovieId reach dataLoader.loadMovie. The price sort is
     * applied last, once filterView exists.
     */
    @Override // com.meituan.android.movie.tradebase.common.ActivityDelegate
    public void initRouteParams(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ecafef732ceb59517987dd7f267dfec3", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ecafef732ceb59517987dd7f267dfec3", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.initRouteParams(savedInstanceState);
        initViews();
        this.dataLoader.setPresenter(this);
        loadMovieId();
        // Runs only when the located and selected cities differ or the stored coordinates are not
        // both positive; see needsLocationRefresh.
        if (needsLocationRefresh()) {
            refreshFilterInfo();
        }
    }

    /**
     * Keys are tried in the order movieId, movie_id, movieid, with 0 as the fallback. A route
     * without inner, or with inner=0, defers the id to pendingMovieIdSubject; any other value
     * applies it at once through onMovieIdChanged. onErrorLayoutClick calls this again to retry
     * from the route.
     */
    private void loadMovieId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f3080e45611fc8d414c63118bb4f11d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f3080e45611fc8d414c63118bb4f11d", new Class[0], Void.TYPE);
            return;
        }
        this.movieId = UriParamUtils.getLongParamFromKeys(getRouteUri(), new String[]{"movieId", "movie_id", "movieid"}, 0L);
        if (UriParamUtils.getIntParamOrDefault(getRouteUri(), "inner", 0) == 0) {
            this.pendingMovieIdSubject.onNext(Long.valueOf(this.movieId));
        } else {
            onMovieIdChanged(this.movieId);
        }
    }

    /**
     * Returns false only when the located city equals the selected city, that shared id is
     * positive, and both latitude and longitude are positive; anything else returns true. Example:
     * located 10, selected 10, lat 31.2, lng 121.4 gives false; selected 20 instead gives true,
     * and so does lat 0.0.
     */
    public static boolean needsLocationRefresh() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3ce7eae412a7f85a5f292a58d0f83a0d", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3ce7eae412a7f85a5f292a58d0f83a0d", new Class[0], Boolean.TYPE)).booleanValue() : (MovieAppContextHolder.getAppContext().getLocateCityId() == MovieAppContextHolder.getAppContext().getSelectedCityId() && (MovieAppContextHolder.getAppContext().getSelectedCityId() > 0 || MovieAppContextHolder.getAppContext().getLocateCityId() > 0) && !(MovieAppContextHolder.getAppContext().getLat() <= 0.0d) && !(MovieAppContextHolder.getAppContext().getLng() <= 0.0d)) ? false : true;
    }

    /**
     * Builds the list in a fixed order: movie info header, adapter, footer, then the date and
     * filter header container, whose position is captured just before it is added. The date and
     * filter view starts inside the list header container, matching dateHeaderInHeader. Event
     * streams from pull-to-refresh and the adapter are subscribed here.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4e478700a7a2fba193c4957de3e5759a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4e478700a7a2fba193c4957de3e5759a", new Class[0], Void.TYPE);
            return;
        }
        setContentView(R.layout.movie_compat_movie_cinema_list_layout);
        this.loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        this.loadingLayout.setOnErrorLayoutClickListener(LoadingLayoutAction.create(this));
        ViewStub stub = (ViewStub) findViewById(R.id.stub_id);
        // Inflating the stub creates the pull-to-refresh view, which is looked up next under its
        // inflated id.
        stub.inflate();
        this.pullToRefreshView = (MovieCompatPullToRefreshView) findViewById(R.id.inflated_id);
        ListView listView = (ListView) this.pullToRefreshView.getRefreshableView();
        // Clearing both the divider and its height removes the list's own separators between
        // cinema rows.
        listView.setDivider(null);
        listView.setDividerHeight(0);
        this.movieInfoContainer = new FrameLayout(getActivity());
        // Full width and wrap-content height, so the container grows with whatever MovieInfoView
        // showMovie puts in it.
        this.movieInfoContainer.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        listView.addHeaderView(this.movieInfoContainer);
        this.imageManager = (MovieBatchesImageManager) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), MovieBatchesImageManager.class);
        this.cinemaListAdapter = new CinemaListAdapter(getActivity(), this.imageManager);
        listView.setAdapter(this.cinemaListAdapter);
        // The empty footer view is what ViewUtils.adjustListViewHeight resizes after each load.
        // The extra height lets the date header scroll to the top even when the list is short.
        this.footerView = new View(getActivity());
        this.footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        listView.addFooterView(this.footerView);
        this.cinemaListAdapter = new CinemaListAdapter(getActivity(), this.imageManager);
        listView.setAdapter(this.cinemaListAdapter);
        this.pinnedContainer = findViewById(R.id.pinned_container);
        this.filterAndDatesParent = (LinearLayout) this.pinnedContainer.findViewById(R.id.filter_and_dates_parent);
        LinearLayout filterDateHeaderContainer = (LinearLayout) View.inflate(getActivity(), R.layout.movie_dates_and_filter_header_container, null);
        // Read before the next addHeaderView, so the count covers only the headers already added
        // and equals the position the date and filter container is about to take.
        this.headerViewsCount = listView.getHeaderViewsCount();
        listView.addHeaderView(filterDateHeaderContainer);
        this.headerDatesFilterContainer = (LinearLayout) filterDateHeaderContainer.findViewById(R.id.header_dates_filter_container);
        this.refreshCallback = ListScrollAction.create(this, listView);
        this.dateAdapter = new ShowDateAdapter(new ArrayList(), getActivity());
        this.dateAdapter.setOnDateSelectedListener(this);
        this.dateFilterHeader = View.inflate(getActivity(), R.layout.movie_dates_and_filter_header, null);
        this.showDaysList = (RecyclerView) this.dateFilterHeader.findViewById(R.id.show_days);
        // Horizontal and not reversed, so the show dates scroll sideways in their natural order.
        this.showDaysList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        this.showDaysList.setHasFixedSize(true);
        this.showDaysList.setAdapter(this.dateAdapter);
        this.filterView = (MovieFilterView) this.dateFilterHeader.findViewById(R.id.filter_view);
        this.filterView.setTimeRangeVisible(true);
        // Built over the same cinemaFilter object this page reads, with CinemaItemAction bound to
        // this page as its callback.
        FilterSelectionPresenter filterSelectionPresenter = new FilterSelectionPresenter(this.cinemaFilter, this.filterView, CinemaItemAction.create(this));
        this.filterView.setTitleClickListener(CinemaFilterListener.create(this, filterSelectionPresenter));
        // The header view starts in the list, which is what dateHeaderInHeader being true records.
        this.dateHeaderInHeader = true;
        this.headerDatesFilterContainer.addView(this.dateFilterHeader);
        // Each subscription here passes an error action; in RxJava 1 a subscribe without one
        // raises OnErrorNotImplementedException on the first error. The two adapter streams below
        // use Actions.empty(), which drops their errors silently.
        this.pullToRefreshView.getRefreshEvents().subscribe(BoundPresenterAction.create(this), SingletonAction.getInstance());
        this.cinemaListAdapter.getDateClickObservable().subscribe(StringAction.create(this.dateAdapter), rx.functions.Actions.empty());
        this.cinemaListAdapter.getEventObservable().subscribe(ModelAction.create(this), rx.functions.Actions.empty());
        // Runs last because the paginator binds to the list view and the adapter created above.
        initPageLoading();
    }

    /**
     * Retry handler for the loading layout's error view: resets the layout to state 0 and reads
     * the movie id from the route again, exactly as on first entry.
     */
    public static void onErrorLayoutClick(ByMovieCinemaListPage listPage, MovieLoadingLayoutBase layout) {
        if (PatchProxy.isSupport(new Object[]{listPage, layout}, null, changeQuickRedirect, true, "0163b84d51eb7f3136c9492605f08297", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, layout}, null, changeQuickRedirect, true, "0163b84d51eb7f3136c9492605f08297", new Class[]{ByMovieCinemaListPage.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        listPage.loadingLayout.setState(0);
        listPage.loadMovieId();
    }

    /**
     * Footer sizing runs first because setSelection can only scroll as far as the list content
     * allows; then selecting headerViewsCount brings the date and filter container to the top.
     */
    public static void scrollToDateHeader(ByMovieCinemaListPage listPage, ListView listView) {
        if (PatchProxy.isSupport(new Object[]{listPage, listView}, null, changeQuickRedirect, true, "0a5082a1e366412d54f7da2003265545", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, ListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, listView}, null, changeQuickRedirect, true, "0a5082a1e366412d54f7da2003265545", new Class[]{ByMovieCinemaListPage.class, ListView.class}, Void.TYPE);
            return;
        }
        ViewUtils.adjustListViewHeight(listView, listPage.footerView, listPage.headerDatesFilterContainer.getHeight());
        listView.setSelection(listPage.headerViewsCount);
    }

    public static void onFilterChanged(ByMovieCinemaListPage listPage, CinemaFilterParams filter) {
        if (PatchProxy.isSupport(new Object[]{listPage, filter}, null, changeQuickRedirect, true, "560e6284e30e44d2b0181f2d313e07c2", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, CinemaFilterParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, filter}, null, changeQuickRedirect, true, "560e6284e30e44d2b0181f2d313e07c2", new Class[]{ByMovieCinemaListPage.class, CinemaFilterParams.class}, Void.TYPE);
            return;
        }
        // Only the request takes the new filter object; cinemaFilter keeps its own reference, and
        // reset makes the paginator drop the pages loaded under the old filter.
        listPage.cinemaRequest.cinema = filter;
        listPage.pageList.reset();
    }

    /**
     * A closing tap only hides the dialog. An opening tap first scrolls the list to the date
     * header, then builds a filter view for the tapped title from filterInfo, which is still null
     * if it has not arrived, and the failure flag, puts it in place of the filter_dialog stub,
     * shows it and logs the click with the title's id.
     */
    public static void onFilterTitleClick(ByMovieCinemaListPage listPage, FilterSelectionPresenter presenter, View titleView, boolean open) {
        if (PatchProxy.isSupport(new Object[]{listPage, presenter, titleView, new Byte(open ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "533eb67f24d5b2de89b289787b114136", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, FilterSelectionPresenter.class, View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, presenter, titleView, new Byte(open ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "533eb67f24d5b2de89b289787b114136", new Class[]{ByMovieCinemaListPage.class, FilterSelectionPresenter.class, View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (!open) {
            listPage.hideFilterView();
            return;
        }
        listPage.refreshCallback.call();
        View filterView = FilterViewFactory.createFilterView(listPage.activity, listPage.filterInfo, listPage.cinemaFilter, presenter, ReloadAction.create(listPage), listPage.filterInfoFailed, titleView.getId());
        LayoutUtils.replaceViewStub(listPage.superFindViewById(R.id.filter_dialog), filterView);
        listPage.setFilterDialogVisible(true);
        CinemaListByMoviePresenter.logFilterClick(listPage.getActivity(), titleView.getId());
    }

    /**
     * The event value is ignored; any pull triggers reloadCinemas.
     */
    public static void onRefreshEvent(ByMovieCinemaListPage listPage, Object event) {
        if (PatchProxy.isSupport(new Object[]{listPage, event}, null, changeQuickRedirect, true, "4e344832df5d446f53f916523b33a0bc", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, event}, null, changeQuickRedirect, true, "4e344832df5d446f53f916523b33a0bc", new Class[]{ByMovieCinemaListPage.class, Object.class}, Void.TYPE);
            return;
        }
        listPage.reloadCinemas();
    }

    /**
     * Logs under the tag page and does nothing else.
     */
    public static void onRefreshError(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "8fb5750892677626c87a525afe03e2f4", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "8fb5750892677626c87a525afe03e2f4", new Class[]{Object.class}, Void.TYPE);
            return;
        }
        Log.e("page", "refresh error");
    }

    /**
     * Opens seat selection for the POI in the event, passing the movie last stored by showMovie
     * and the event's POI list.
     */
    public static void onCinemaEvent(ByMovieCinemaListPage listPage, CinemaPoiPage poiPage) {
        if (PatchProxy.isSupport(new Object[]{listPage, poiPage}, null, changeQuickRedirect, true, "251051aff42b876e5944e251d1723cea", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, CinemaPoiPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, poiPage}, null, changeQuickRedirect, true, "251051aff42b876e5944e251d1723cea", new Class[]{ByMovieCinemaListPage.class, CinemaPoiPage.class}, Void.TYPE);
            return;
        }
        listPage.startActivity(MovieRouter.seatSelectionWithMovieIntent(poiPage.poiId, listPage.movie, poiPage.poiList));
    }

    /**
     * Creates the paginator from the two page factories, binds it to the list through
     * PageListController, and wraps the page's optional scroll listener so the date header moves
     * before any outside listener runs.
     */
    private void initPageLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b62a03139baec9317414b262c295c129", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b62a03139baec9317414b262c295c129", new Class[0], Void.TYPE);
            return;
        }
        this.pageList = Paginator.create(PageLoaderFactory.create(this), PageSourceAction.create(this));
        this.pageLoader = PageListController.create(getListView(), this.pageList);
        this.pageLoader.setScrollListener(new AbsListView.OnScrollListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.AbsListView.OnScrollListener
            public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, "645b9a71e91bf24b5a29ac505d262eaf", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, "645b9a71e91bf24b5a29ac505d262eaf", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                } else if (ByMovieCinemaListPage.this.scrollListener != null) {
                    ByMovieCinemaListPage.this.scrollListener.onScrollStateChanged(absListView, scrollState);
                }
            }

            @Override // android.widget.AbsListView.OnScrollListener
            public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "03f2208c1a0a07d6aba79557f9e8d1b8", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{absListView, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "03f2208c1a0a07d6aba79557f9e8d1b8", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Evaluated on every scroll callback; the move methods' guards keep repeated
                // values cheap. Example: with headerViewsCount 1, firstVisibleItem 0 means the
                // movie info header is at the top and the date header stays in the list; at
                // firstVisibleItem 1 the date header has reached the top and moves to
                // filterAndDatesParent.
                boolean hasTopPadding = firstVisibleItem >= ByMovieCinemaListPage.this.headerViewsCount;
                ByMovieCinemaListPage.this.updateDateHeaderPosition(hasTopPadding);
                if (ByMovieCinemaListPage.this.scrollListener != null) {
                    ByMovieCinemaListPage.this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        // Results go to PageResultAction; errors from this stream are dropped by Actions.empty().
        this.pageList.getResults().subscribe(PageResultAction.create(this), rx.functions.Actions.empty());
        // The adapter starts in its loading state before any page has arrived.
        this.cinemaListAdapter.showLoading();
    }

    /**
     * Same request as loadCinemaPage but with force true, which also puts up the blocker in
     * requestCinemaPage.
     */
    public static rx.Observable refreshCinemaPage(ByMovieCinemaListPage listPage, PageList list, int pageNo) {
        return PatchProxy.isSupport(new Object[]{listPage, list, new Integer(pageNo)}, null, changeQuickRedirect, true, "ab1ffecce53a2d64e49c56d127f56560", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, PageList.class, Integer.TYPE}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{listPage, list, new Integer(pageNo)}, null, changeQuickRedirect, true, "ab1ffecce53a2d64e49c56d127f56560", new Class[]{ByMovieCinemaListPage.class, PageList.class, Integer.TYPE}, rx.Observable.class) : listPage.requestCinemaPage(list, pageNo, true);
    }

    /**
     * Unforced page request; requestCinemaPage blocks for it only when no page has been loaded
     * yet.
     */
    public static rx.Observable loadCinemaPage(ByMovieCinemaListPage listPage, PageList list, int pageNo) {
        return PatchProxy.isSupport(new Object[]{listPage, list, new Integer(pageNo)}, null, changeQuickRedirect, true, "3cf6936c8f178c34f85feca414a456b0", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, PageList.class, Integer.TYPE}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{listPage, list, new Integer(pageNo)}, null, changeQuickRedirect, true, "3cf6936c8f178c34f85feca414a456b0", new Class[]{ByMovieCinemaListPage.class, PageList.class, Integer.TYPE}, rx.Observable.class) : listPage.requestCinemaPage(list, pageNo, false);
    }

    /**
     * Four cases by items and error: an error with no items shows the adapter error; no items
     * without an error shows the empty state; items with an error keep the list and toast a
     * network message; otherwise the items are shown and the newest page is logged. Every case
     * stops the pull indicator and resizes the footer.
     */
    public static void onPageResult(ByMovieCinemaListPage listPage, LoadResult result) {
        boolean isMatched;
        if (PatchProxy.isSupport(new Object[]{listPage, result}, null, changeQuickRedirect, true, "483b9a3abc7ac984984ec8d1c3fe67c6", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, LoadResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, result}, null, changeQuickRedirect, true, "483b9a3abc7ac984984ec8d1c3fe67c6", new Class[]{ByMovieCinemaListPage.class, LoadResult.class}, Void.TYPE);
            return;
        }
        List cinemas = result.pageList.getItems();
        // True when the accumulated list has no items at all, not only the last page.
        boolean hasNoMoreItems = cinemas.isEmpty();
        boolean hasError = result.error != null;
        if (hasError && hasNoMoreItems) {
            listPage.cinemaListAdapter.showError();
        } else if (hasNoMoreItems) {
            // Here cinemas is already empty, so the first test is false and isMatched ends up
            // equal to cinemaFilter.isDefault(): empty with the default filter gives true, empty
            // with any filter choice gives false.
            if (!CollectionUtils.isEmpty(cinemas) || !listPage.cinemaFilter.isDefault()) {
                isMatched = false;
            } else {
                isMatched = true;
            }
            listPage.cinemaListAdapter.setDateMatched(isMatched);
            listPage.cinemaListAdapter.showEmpty();
        } else if (hasError) {
            ToastUtils.showToastResource(listPage.getActivity(), R.string.movie_net_error_tips);
        } else {
            listPage.cinemaListAdapter.setItems(cinemas);
            List pages = result.pageList.getPages();
            // Only the last page, the one just loaded, is logged, so earlier pages are not counted
            // again. With pages of 20 and 20, the second result logs 20 cinemas, not 40.
            List cinemaList = ((Page) pages.get(pages.size() - 1)).getList();
            CinemaListByMoviePresenter.logCinemaListView(listPage.getActivity(), cinemaList);
            CinemaListByMoviePresenter.logCinemasView(listPage.getActivity(), cinemaList, listPage.selectedDate, listPage.movieId);
        }
        listPage.stopRefreshing();
        // Runs in every branch, since any change in item count changes how much footer height the
        // list needs.
        ViewUtils.adjustListViewHeight(listPage.getListView(), listPage.footerView, listPage.headerDatesFilterContainer.getHeight());
    }

    /**
     * Re-reads the coordinates from the route, picks the blocker, and asks MovieCinemaService for
     * page pageNo with the list's total offset. Example: the first request on an empty list
     * installs pendingBlocker; a later unforced request with three pages loaded sets the current
     * blocker to null.
     */
    public rx.Observable<MovieCinemaPageList> requestCinemaPage(PageList<MovieCinema> list, int pageNo, boolean force) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(pageNo), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ce0b548ed80cd114336862fefab931de", 4611686018427387904L, new Class[]{PageList.class, Integer.TYPE, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{list, new Integer(pageNo), new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "ce0b548ed80cd114336862fefab931de", new Class[]{PageList.class, Integer.TYPE, Boolean.TYPE}, rx.Observable.class);
        }
        // The route's lat and lng values are copied into label and note as they stand on every
        // page request.
        this.cinemaRequest.label = UriParamUtils.getStringParam(getRouteUri(), "lat");
        this.cinemaRequest.note = UriParamUtils.getStringParam(getRouteUri(), "lng");
        // Block only while loading the first page or on a forced reload
        BlockingDialogHolder.setCurrent((list.getPages().isEmpty() || force) ? this.pendingBlocker : null);
        return MovieCinemaService.getInstance().getCinemaListByMovie(this.cinemaRequest, pageNo, list.totalOffset(), force);
    }

    /**
     * Writes the id into the request's sortKey before emitting it, so observers of movieIdSubject
     * see a request already carrying the new id; then asks the presenter for the movie with true
     * as the flag.
     */
    private void onMovieIdChanged(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "208bdbb467075658e7dc98798a885319", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "208bdbb467075658e7dc98798a885319", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.cinemaRequest.sortKey = movieId;
        this.movieIdSubject.onNext(Long.valueOf(movieId));
        this.dataLoader.loadMovie(movieId, true);
    }

    /**
     * Shows the adapter's loading state only if it is not already showing content, so a refresh
     * over a filled list keeps the cinemas on screen. Then show dates and the movie of the current
     * id are requested, both with true as the flag.
     */
    public void reloadCinemas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae7113725f75765557447d9bd80cc931", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae7113725f75765557447d9bd80cc931", new Class[0], Void.TYPE);
            return;
        }
        if (this.cinemaListAdapter != null && !this.cinemaListAdapter.isContentState()) {
            this.cinemaListAdapter.showLoading();
        }
        this.dataLoader.loadShowDates(this.movieId, true);
        this.dataLoader.loadMovie(this.movieId, true);
    }

    public MovieCompatPullToRefreshView getPullToRefreshView() {
        return this.pullToRefreshView;
    }

    /**
     * Unwraps the pull-to-refresh view on each call instead of caching the list view.
     */
    public ListView getListView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0b97678511983d68b9a2f5694c8875f", 4611686018427387904L, new Class[0], ListView.class) ? (ListView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0b97678511983d68b9a2f5694c8875f", new Class[0], ListView.class) : (ListView) getPullToRefreshView().getRefreshableView();
    }

    /**
     * Replaces any earlier listener; null turns forwarding off without affecting the date header
     * moves.
     */
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Switches the filter's sort to the price sort item and the filter title to match; does
     * nothing before initViews has created filterView.
     */
    public void refreshFilterInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cbf777d606d0cde8e108174fa46c5007", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cbf777d606d0cde8e108174fa46c5007", new Class[0], Void.TYPE);
        } else if (this.filterView != null) {
            this.filterView.setPriceSortTitle();
            this.cinemaFilter.sort = FilterViewFactory.createPriceSortItem(this.activity);
        }
    }

    /**
     * true moves the header into filterAndDatesParent, false moves it back into the list; the
     * callees' guards make repeated calls with the same value do no view work.
     */
    public void updateDateHeaderPosition(boolean pinned) {
        if (PatchProxy.isSupport(new Object[]{new Byte(pinned ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1d633efc039e184d4b2cee4febd3ad72", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(pinned ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "1d633efc039e184d4b2cee4febd3ad72", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (pinned) {
            moveDateHeaderToHeader();
        } else {
            moveDateHeaderToPinned();
        }
    }

    /**
     * Puts dateFilterHeader back into the list's header container when it is outside, then closes
     * any open filter dialog.
     */
    private void moveDateHeaderToPinned() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8c595ff1feddbae0216a2110922d5760", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8c595ff1feddbae0216a2110922d5760", new Class[0], Void.TYPE);
            return;
        }
        if (!this.dateHeaderInHeader) {
            // Removal comes first because a ViewGroup throws IllegalStateException when given a
            // child that already has a parent.
            this.filterAndDatesParent.removeView(this.dateFilterHeader);
            this.headerDatesFilterContainer.addView(this.dateFilterHeader);
            this.dateHeaderInHeader = true;
        }
        hideFilterView();
    }

    /**
     * Moves dateFilterHeader from the list container into filterAndDatesParent, only when it is
     * currently in the list.
     */
    private void moveDateHeaderToHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3b9b8a2409676b5a52a3764f4ca5321", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3b9b8a2409676b5a52a3764f4ca5321", new Class[0], Void.TYPE);
        } else if (this.dateHeaderInHeader) {
            // the list keeps the header's room, so the list that was scrolled to it stays there
            this.headerDatesFilterContainer.setMinimumHeight(this.dateFilterHeader.getHeight());
            this.headerDatesFilterContainer.removeView(this.dateFilterHeader);
            this.filterAndDatesParent.addView(this.dateFilterHeader);
            this.dateHeaderInHeader = false;
        }
    }

    /**
     * Collapses the filter titles before hiding the dialog parent; with no dialog shown it does
     * nothing at all.
     */
    public void hideFilterView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14eb5a608f3019514d2da00651a5afb3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14eb5a608f3019514d2da00651a5afb3", new Class[0], Void.TYPE);
        } else if (this.filterShown) {
            this.filterView.collapseTitles();
            setFilterDialogVisible(false);
        }
    }

    /**
     * Looks up the dialog parent on each call. Both showing and hiding end with
     * moveDateHeaderToHeader, so the date header sits in filterAndDatesParent after any call; as a
     * result, when moveDateHeaderToPinned hides an open dialog, the header moves back out of the
     * list.
     */
    private void setFilterDialogVisible(boolean show) {
        if (PatchProxy.isSupport(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9ed658ada522a2b295ebef7dc80fde06", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9ed658ada522a2b295ebef7dc80fde06", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        View filterDialog = this.pinnedContainer.findViewById(R.id.filter_dialog_parent);
        ViewUtils.setVisible(filterDialog, show);
        moveDateHeaderToHeader();
        this.filterShown = show;
    }

    /**
     * super.onStop runs first, then the movie for the current id is requested again with true as
     * the flag.
     */
    @Override // com.meituan.android.movie.tradebase.common.ActivityDelegate
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62c1baea5c2d8fe505f09580c82acb87", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62c1baea5c2d8fe505f09580c82acb87", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        this.dataLoader.loadMovie(this.movieId, true);
    }

    @Override // com.meituan.android.movie.tradebase.common.ActivityDelegate
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "524279d7a2a08d45df013ae0ce5b2a99", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "524279d7a2a08d45df013ae0ce5b2a99", new Class[0], Void.TYPE);
            return;
        }
        super.onRestart();
    }

    @Override // com.meituan.android.movie.tradebase.common.ActivityDelegate
    public void onDestroy() {
        // On destroy, the presenter and the page list are released before the base class runs.
        this.dataLoader.release();
        // pageList is null if initViews never ran; dataLoader needs no such check since the
        // constructor sets it.
        if (this.pageList != null) {
            this.pageList.release();
        }
        super.onDestroy();
    }

    /**
     * Ignores the id; it only resets the loading layout to state 0, the same reset
     * onErrorLayoutClick does.
     */
    public static void showLoadingOnMovieId(ByMovieCinemaListPage listPage, Long movieId) {
        if (PatchProxy.isSupport(new Object[]{listPage, movieId}, null, changeQuickRedirect, true, "9a6f2895772128f82ce1d43a09e9e5ed", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, movieId}, null, changeQuickRedirect, true, "9a6f2895772128f82ce1d43a09e9e5ed", new Class[]{ByMovieCinemaListPage.class, Long.class}, Void.TYPE);
            return;
        }
        listPage.loadingLayout.setState(0);
    }

    /**
     * Returns movieIdSubject with two side effects chained: for each id, FavoriteAction runs, then
     * UnfavoriteAction. Nothing runs until something subscribes, and with several subscribers each
     * one triggers both actions separately.
     */
    @Override
    public rx.Observable<Long> payComplete() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4cb263796fffdbd86fd20e308a138f25", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4cb263796fffdbd86fd20e308a138f25", new Class[0], rx.Observable.class) : this.movieIdSubject.doOnNext(FavoriteAction.create(this)).doOnNext(UnfavoriteAction.create(this));
    }

    /**
     * Ignores the id and installs pendingBlocker as the current blocking dialog.
     */
    public static void blockOnMovieId(ByMovieCinemaListPage listPage, Long movieId) {
        if (PatchProxy.isSupport(new Object[]{listPage, movieId}, null, changeQuickRedirect, true, "41480e961360125a3adf0d3c3bd20c1f", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, movieId}, null, changeQuickRedirect, true, "41480e961360125a3adf0d3c3bd20c1f", new Class[]{ByMovieCinemaListPage.class, Long.class}, Void.TYPE);
            return;
        }
        BlockingDialogHolder.setCurrent(listPage.pendingBlocker);
    }

    /**
     * Always stores the movie for seat intents and getMovie; the info view is built only when the
     * theme allows it.
     */
    @Override
    public void showMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "2df661e12e0ec9d57107015769acc515", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "2df661e12e0ec9d57107015769acc515", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        this.movie = movie;
        if (this.showMovieInfo) {
            MovieInfoView movieInfoView = MovieInfoView.create(getActivity(), movie);
            movieInfoView.setLoginAction(RefreshAction.create(this));
            // Clearing first keeps at most one MovieInfoView in the header across repeated calls.
            this.movieInfoContainer.removeAllViews();
            this.movieInfoContainer.addView(movieInfoView);
        }
    }

    /**
     * Starts navigation with a RouteAction bound to this page.
     */
    public static void onMovieInfoLogin(ByMovieCinemaListPage listPage) {
        if (PatchProxy.isSupport(new Object[]{listPage}, null, changeQuickRedirect, true, "aa564bda94d1d2c5505f13b169f2b32a", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage}, null, changeQuickRedirect, true, "aa564bda94d1d2c5505f13b169f2b32a", new Class[]{ByMovieCinemaListPage.class}, Void.TYPE);
            return;
        }
        listPage.navigate(RouteAction.create(listPage));
    }

    /**
     * Only result code 1 reloads; any other code leaves the page as it is.
     */
    public static void onLoginResult(ByMovieCinemaListPage listPage, int resultCode) {
        if (PatchProxy.isSupport(new Object[]{listPage, new Integer(resultCode)}, null, changeQuickRedirect, true, "9df74a7e1da27f5ce9e8c14dbf231e0e", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, new Integer(resultCode)}, null, changeQuickRedirect, true, "9df74a7e1da27f5ce9e8c14dbf231e0e", new Class[]{ByMovieCinemaListPage.class, Integer.TYPE}, Void.TYPE);
        } else if (resultCode == 1) {
            listPage.reloadCinemas();
        }
    }

    /**
     * Payment errors are shown exactly like list load errors, through showListError.
     */
    @Override
    public void showPayError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "645485121c30b9773bbcb23115277510", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "645485121c30b9773bbcb23115277510", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            showListError(error);
        }
    }

    @Override
    public void showError(Throwable e) {
    }

    /**
     * Empty or null dates end loading with an empty list: the paginator state is cleared, the date
     * header container is hidden, and a toast is shown. Otherwise the container is made visible
     * again, the previous date is kept if still offered, and the chosen date drives both the
     * paginator refresh and the presenter's cinema load.
     */
    @Override
    public void showShowDates(List<MovieShowDate> dates) {
        if (PatchProxy.isSupport(new Object[]{dates}, this, changeQuickRedirect, false, "6df7cb1eecbdd8adbebf0c711ed1b64c", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dates}, this, changeQuickRedirect, false, "6df7cb1eecbdd8adbebf0c711ed1b64c", new Class[]{List.class}, Void.TYPE);
            return;
        }
        boolean empty = CollectionUtils.isEmpty(dates);
        // Stops the pull indicator before branching, so both outcomes end the refresh.
        stopRefreshing();
        if (empty) {
            this.loadingLayout.setState(1);
            this.cinemaListAdapter.setItems(new ArrayList());
            this.pageList.clearState();
            // GONE, so a city with no dates shows neither the date row nor the filter titles in
            // the list.
            this.headerDatesFilterContainer.setVisibility(8);
            this.cinemaListAdapter.showContent();
            // The toast text says the current city has no showings.
            new ActivityToast(getActivity(), "当前城市暂无排片", -1).show();
            return;
        }
        this.headerDatesFilterContainer.setVisibility(0);
        // Example: three days with selectedDate equal to the second day's date give index 1, and
        // the statistic records index 2, since it counts from 1.
        int index = findSelectedDateIndex(dates);
        this.selectedDate = dates.get(index).date;
        this.cinemaListAdapter.setSelectedDate(this.selectedDate);
        this.dateAdapter.updateDates(dates, index);
        Map<String, Object> val = new HashMap<>();
        val.put("index", Integer.valueOf(index + 1));
        val.put("show_date", dates.get(index).date);
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_VIEW_MOIVE_DATE_LIST"), val);
        // The request's name must hold the date before refresh, because requestCinemaPage sends
        // cinemaRequest as it stands.
        this.cinemaRequest.name = this.selectedDate;
        this.pageList.refresh();
        this.dataLoader.loadCinemas(this.movieId, this.selectedDate, false);
        this.loadingLayout.setState(1);
        this.cinemaListAdapter.setDates(dates);
    }

    /**
     * Falls back to 0, the first date, when nothing is selected yet or the old date is not in the
     * new list; TextUtils.equals treats two nulls as equal and one null as different.
     */
    private int findSelectedDateIndex(List<MovieShowDate> dates) {
        if (PatchProxy.isSupport(new Object[]{dates}, this, changeQuickRedirect, false, "af1f43b081d2e6dd3cac674999ea928d", 4611686018427387904L, new Class[]{List.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{dates}, this, changeQuickRedirect, false, "af1f43b081d2e6dd3cac674999ea928d", new Class[]{List.class}, Integer.TYPE)).intValue();
        }
        if (TextUtils.isEmpty(this.selectedDate)) {
            return 0;
        }
        for (int i = 0; i < dates.size(); i++) {
            MovieShowDate date = dates.get(i);
            if (TextUtils.equals(this.selectedDate, date.date)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Called from showShowDates, onPageResult and showListError, so each of these outcomes passes
     * false to the pull-to-refresh view.
     */
    public void stopRefreshing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e2f62273a62c47b40876d1011168873", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e2f62273a62c47b40876d1011168873", new Class[0], Void.TYPE);
        } else {
            getPullToRefreshView().subscribe(rx.Observable.just(Boolean.valueOf(false)));
        }
    }

    /**
     * Order: the date goes into the adapter and the request, then pageList.reset drops old pages,
     * the list scrolls to the date header, any filter dialog closes, and the presenter loads
     * cinemas for the new date. The click statistic counts positions from 1, so datePosition 0 is
     * sent as 1.
     */
    @Override // com.meituan.android.movie.tradebase.cinema.ShowDateAdapter.OnDateSelectedListener
    public void onDateSelected(String selectedDate, int datePosition) {
        if (PatchProxy.isSupport(new Object[]{selectedDate, new Integer(datePosition)}, this, changeQuickRedirect, false, "fd71a9932b518a193a9ebdccbc7e87e1", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedDate, new Integer(datePosition)}, this, changeQuickRedirect, false, "fd71a9932b518a193a9ebdccbc7e87e1", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.selectedDate = selectedDate;
        this.cinemaListAdapter.setSelectedDate(this.selectedDate);
        this.cinemaRequest.name = selectedDate;
        this.pageList.reset();
        this.refreshCallback.call();
        hideFilterView();
        this.dataLoader.loadCinemas(this.movieId, this.selectedDate, false);
        Map<String, Object> val = new HashMap<>();
        val.put("index", Integer.valueOf(datePosition + 1));
        val.put("show_date", selectedDate);
        MovieStatistics.sendClick(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_CLICK_MOIVE_DATE_LIST"), val);
    }

    /**
     * Null until a date has been set; onCinemaSelected passes it into the seat intent.
     */
    public String getSelectedDate() {
        return this.selectedDate;
    }

    public Movie getMovie() {
        return this.movie;
    }

    /**
     * Sets loading layout state 3 and stops the pull indicator; the throwable itself is not used.
     */
    @Override
    public void showListError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "da726ab23807a067569cacb1ebc3c7a0", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "da726ab23807a067569cacb1ebc3c7a0", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        this.loadingLayout.setState(3);
        stopRefreshing();
    }

    /**
     * Keeps the info for the next filter dialog and clears the failure flag, so a later dialog
     * uses the loaded data.
     */
    @Override
    public void showFilterInfo(MovieCinemaFilterInfo filterInfo) {
        if (PatchProxy.isSupport(new Object[]{filterInfo}, this, changeQuickRedirect, false, "bef954dfb9ea6f5f2b502f4458b251bb", 4611686018427387904L, new Class[]{MovieCinemaFilterInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{filterInfo}, this, changeQuickRedirect, false, "bef954dfb9ea6f5f2b502f4458b251bb", new Class[]{MovieCinemaFilterInfo.class}, Void.TYPE);
            return;
        }
        this.filterInfo = filterInfo;
        this.filterInfoFailed = false;
        MovieStatistics.sendView(MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_VIEW_FILTER_VIEW"));
    }

    /**
     * Any earlier filterInfo is kept; only the flag changes.
     */
    @Override
    public void showFilterError(Throwable throwable) {
        this.filterInfoFailed = true;
    }

    /**
     * Same state-0 reset as showLoadingOnMovieId; the id is ignored.
     */
    public static void showLoadingOnPendingMovieId(ByMovieCinemaListPage listPage, Long movieId) {
        if (PatchProxy.isSupport(new Object[]{listPage, movieId}, null, changeQuickRedirect, true, "e6ae9478c0cbc6736727185e5fbe9fc8", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, movieId}, null, changeQuickRedirect, true, "e6ae9478c0cbc6736727185e5fbe9fc8", new Class[]{ByMovieCinemaListPage.class, Long.class}, Void.TYPE);
            return;
        }
        listPage.loadingLayout.setState(0);
    }

    /**
     * Exposes pendingMovieIdSubject with CinemaIdAction run on each id and the host's transformer
     * applied after it; since the subject does not replay, an id that loadMovieId emits before
     * anyone subscribes here is lost.
     */
    @Override
    public rx.Observable<Long> observeUserId() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9adea1aebafda674899662b7b92cc3bf", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9adea1aebafda674899662b7b92cc3bf", new Class[0], rx.Observable.class) : this.pendingMovieIdSubject.doOnNext(CinemaIdAction.create(this)).compose(this.host.transformer());
    }

    /**
     * Stores the given id as movieId and applies it through onMovieIdChanged, the same path an
     * inner route takes in loadMovieId.
     */
    @Override
    public void showCinemaId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "195706078975a84dcac9c7c4bc5609bc", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "195706078975a84dcac9c7c4bc5609bc", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        onMovieIdChanged(movieId);
    }

    /**
     * Adapter selections with CinemaSelectAction run per item; as with any doOnNext, nothing runs
     * without a subscriber.
     */
    @Override
    public rx.Observable<MovieCinema> observeCinemaSelection() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7420c76e31b7b171b287135df3c2d7f0", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7420c76e31b7b171b287135df3c2d7f0", new Class[0], rx.Observable.class) : this.cinemaListAdapter.observeCinemaSelection().doOnNext(CinemaSelectAction.create(this));
    }

    /**
     * Builds the seat intent through the host with the cinema, movie id and selected date, then
     * adds the hall and show type ids of the request's filter. Each id is -1 when the filter or
     * that part of it is null; for example a filter with hallType id 5 and no showType sends 5 and
     * -1.
     */
    public static void onCinemaSelected(ByMovieCinemaListPage listPage, MovieCinema cinema) {
        int hallTypeId;
        int showTypeId = -1;
        if (PatchProxy.isSupport(new Object[]{listPage, cinema}, null, changeQuickRedirect, true, "5ce0a0914f75a3cccfa686797e449043", 4611686018427387904L, new Class[]{ByMovieCinemaListPage.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listPage, cinema}, null, changeQuickRedirect, true, "5ce0a0914f75a3cccfa686797e449043", new Class[]{ByMovieCinemaListPage.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        if (listPage.cinemaRequest.cinema != null) {
            CinemaFilterParams cinemaFilter = listPage.cinemaRequest.cinema;
            int hallTypeId2 = cinemaFilter.hallType != null ? cinemaFilter.hallType.id : -1;
            if (cinemaFilter.showType != null) {
                showTypeId = cinemaFilter.showType.id;
            }
            hallTypeId = hallTypeId2;
        } else {
            hallTypeId = -1;
        }
        // Reads the filter from cinemaRequest, not cinemaFilter, so a filter passed to
        // onFilterChanged is what the seat page receives.
        Intent seatIntent = listPage.host.createIntent(cinema, listPage.movieId, listPage.getSelectedDate());
        seatIntent.putExtra("hallTypeId", hallTypeId);
        seatIntent.putExtra("showTypeId", showTypeId);
        listPage.startActivity(seatIntent);
    }

    // Lets the static filter callback reach the base class lookup
    private View superFindViewById(int id) {
        return super.findViewById(id);
    }
}
