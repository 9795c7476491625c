/*
 * Runs a screen that lists one cinema's films and their show times. It reads ids from the route
 * and sends a request through requestSubject, then renders what the ShowView callbacks hand back:
 * the cinema header, a film carousel, a date strip, session rows, deals and recommended cinemas.
 * User actions leave as RxJava streams, each a subject or a child block's observable wrapped with
 * doOnNext side effects that navigate or log. Mutable fields tie the carousel, date strip and
 * request builder together, so initRouteParams must run before anything else.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.JsonUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.drarevel.fluid.core.BlockingDialogHolder;
import com.drarevel.fluid.core.PendingBlocker;
import com.meituan.android.movie.tradebase.DataEnvelopeAdapter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.bridge.holder.ApplicationContextHolder;
import com.meituan.android.movie.tradebase.bridge.holder.MovieTimeProviderHolder;
import com.meituan.android.movie.tradebase.cinema.PromotionCinemaListAdapter;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.RecommendDealsView;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieShowSuperVipInfo;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.show.view.CarouselBackgroundListener;
import com.meituan.android.movie.tradebase.show.view.CarouselItemHandler;
import com.meituan.android.movie.tradebase.show.view.CarouselLayoutManager;
import com.meituan.android.movie.tradebase.show.view.MovieCustomRecyclerView;
import com.meituan.android.movie.tradebase.show.view.MovieFlowLayoutPresenter;
import com.meituan.android.movie.tradebase.show.view.MovieInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieNoShowView;
import com.meituan.android.movie.tradebase.show.view.MoviePoiTopFeatureBlock;
import com.meituan.android.movie.tradebase.show.view.MoviePreShowInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowBelowTopFeatureMultiCellsBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowItemView;
import com.meituan.android.movie.tradebase.show.view.MovieShowSuperVipCardTipBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowVipCardTipBlock;
import com.meituan.android.movie.tradebase.show.view.PreferentialDialog;
import com.meituan.android.movie.tradebase.show.view.ScaleTransformer;
import com.meituan.android.movie.tradebase.show.view.ShowDateAdapter;
import com.meituan.android.movie.tradebase.show.view.ShowItemContract;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.MovieDateFormatter;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.android.movie.tradebase.util.guava.ListQuery;
import com.meituan.android.movie.tradebase.viewmodel.SelectableList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Host type is MovieShowCallback, reached through host in notifyMovieSelected. The ShowView
 * methods fall into two groups here: the show* methods receive loaded data or errors and update
 * views, while the Observable getters expose user actions with their navigation and logging
 * attached through doOnNext.
 */
public class MovieShowPresenter extends ActivityDelegate<MovieShowCallback> implements ShowView {

    /**
     * Most methods first ask PatchProxy.isSupport whether a redirect is registered on this field
     * for their signature; when it is, accessDispatch runs in place of the body and the body below
     * is skipped, returning through the same signature.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Each array lists alternative spellings of one route parameter, and readArguments hands the
     * whole array to UriParamUtils, so a route that spells it poi_id or poiId fills the same
     * field.
     */
    public static final String[] poiIdKeys = {"poiid", "poi_id", "poiId"};
    public static final String[] cinemaIdKeys = {"cinemaId", "cinema_id", "cinemaid"};
    public static final String[] movieIdKeys = {"movie_id", "movieId", "movieid"};
    public static final String[] shopIdKeys = {"shopId", "shopid"};
    public static final String[] dateKeys = {"date", "showDate", "showDays"};
    /**
     * Loaded through ServiceProviderLoader in the constructor, passed to each
     * PromotionCinemaListAdapter, and cleared in onDestroy behind a null check.
     */
    public MovieBatchesImageManager imageManager;
    /**
     * The carousel RecyclerView; setupCarousel replaces its layout manager, adapter and listeners
     * on every bindCarousel call.
     */
    public MovieCustomRecyclerView imagesGallery;
    /**
     * These ids come from the route in readArguments and default to 0 when absent; buildRequest
     * copies them into every request.
     */
    public long poiId;
    public long cinemaId;
    public int shopId;
    /**
     * Read from intent extras, not the route URI, with -1 as the value used when the extra is
     * missing.
     */
    public int hallTypeId = -1;
    public int showTypeId = -1;
    /**
     * Nonzero only until the first bindCarousel, which uses it to pick the requested film and then
     * resets it to 0, so later reloads keep the user's own choice instead of jumping back.
     */
    public long movieId;
    /**
     * Route date, consumed together with movieId: the first selectMovie that receives it
     * preselects that day, after which it is set to "" so later film changes start without a
     * forced day.
     */
    public String date;

    public MoviePoiTopFeatureBlock topFeatureBlock;
    public MovieShowBelowTopFeatureMultiCellsBlock belowTopFeatureBlock;
    public MovieInfoBlock movieInfoBlock;

    /**
     * The CarouselBackgroundListener attached in the last setupCarousel; kept so the next setup
     * can detach it from both the scroll and layout listener lists, and so bindCarousel can push
     * the starting position into it.
     */
    public CarouselBackgroundListener snapListener;

    public MoviePreShowInfoBlock preShowInfoBlock;

    public MovieShowVipCardTipBlock vipCardTipBlock;
    public MovieShowSuperVipCardTipBlock superVipCardTipBlock;

    public RecommendDealsView dealBlock;
    public LinearLayout recommendCinemaLayout;
    public ListView recommendCinemaList;
    /**
     * A MovieFlowLayoutPresenter over imagesGallery; its selected flag and bound view state are
     * set in showCinemaShows from the film count, and its two streams are subscribed in initViews.
     */
    private ShowItemContract<Movie> carouselController;
    public RecyclerView showDaysView;
    /**
     * Starts with no data; selectMovie refills it for each film and reads back the chosen day and
     * its position.
     */
    public ShowDateAdapter showDaysAdapter;
    public MovieNoShowView noShowView;

    /**
     * Built from the activity and the theme given to the constructor; child views created in code
     * take this context, so they pick up that theme.
     */
    public ContextThemeWrapper contextWrapper;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * A ReplaySubject, so the request emitted in initRouteParams still reaches a subscriber of
     * getShowStream that attaches later; every earlier request is replayed to each new subscriber
     * as well.
     */
    public rx.subjects.ReplaySubject<ShowOptions> requestSubject = rx.subjects.ReplaySubject.create();
    /**
     * A PublishSubject, exposed by getShowListStream and fed only by emitReload; requests emitted
     * before anything subscribes are dropped.
     */
    public rx.subjects.PublishSubject<ShowOptions> reloadSubject = rx.subjects.PublishSubject.create();
    /**
     * Receives the centred film when the carousel reports an item selection; clicks() merges it
     * with taps on the movie info block.
     */
    public rx.subjects.PublishSubject<Movie> movieSelectedSubject = rx.subjects.PublishSubject.create();
    public rx.subjects.PublishSubject<PList> plistClickSubject = rx.subjects.PublishSubject.create();
    /**
     * Carries a day and its position in the date strip. It is fed by date taps, by selectMovie and
     * by the next-show link; refresh() filters out pairs whose day is null.
     */
    public rx.subjects.PublishSubject<MutablePair<Show, Integer>> showSelectedSubject = rx.subjects.PublishSubject.create();
    /**
     * Receives the cinema from showCinema, or null from showCinema(null) and showError;
     * getCinemaObservable hands it out unfiltered.
     */
    public rx.subjects.PublishSubject<MovieCinema> cinemaSubject = rx.subjects.PublishSubject.create();

    /**
     * Gets this presenter in initRouteParams; refreshShows passes it a fresh request, and a result
     * for request code 101 makes it rebind its subscriptions.
     */
    public CinemaShowPresenter refreshHelper = new CinemaShowPresenter();

    public MovieLoadingLayoutBase loadingLayout;
    /**
     * Holds the last non-null list passed to showCinemaShows; null means no list has loaded yet,
     * which showLoadError and onShowDateSelected check.
     */
    public MovieCinemaShowList cinemaShowList;
    private MovieCinema cinema;
    private Movie movie;
    private Show selectedShow;
    /**
     * Zero-based position of the current film in the carousel. It is set from the one-based
     * selectedMovieSeq, then updated by the centre-item listener and by restoreCarouselPosition.
     */
    private int currentIndex = 0;
    /**
     * Kept so setupCarousel can remove the previous scroll listener before adding a new one;
     * without that each reload would stack another listener on the gallery.
     */
    private RecyclerView.OnScrollListener scrollListener;
    public rx.subjects.PublishSubject<MovieCinema> recommendCinemaSubject = rx.subjects.PublishSubject.create();
    /**
     * A blocker registered on every request. Dismiss runs finish, cancel pushes a reload request
     * through reloadSubject, and it counts as done once the activity is finishing.
     */
    public PendingBlocker fluidListener = new PendingBlocker() {
        // Each anonymous class carries its own redirect field, checked the same way as the outer
        // class's.
        public ChangeQuickRedirect quickRedirect;

        @Override
        public void dismiss() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "23abf468479a775354666a458ab86b3f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "23abf468479a775354666a458ab86b3f", new Class[0], Void.TYPE);
            } else {
                finish();
            }
        }

        @Override
        public void cancel() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dbad1758867d842ba67d04fbf8fa1787", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dbad1758867d842ba67d04fbf8fa1787", new Class[0], Void.TYPE);
            } else {
                emitReload();
            }
        }

        @Override
        public boolean isDone() {
            return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "204bed37d421ab6d543a3ff976073ea8", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "204bed37d421ab6d543a3ff976073ea8", new Class[0], Boolean.TYPE)).booleanValue() : getActivity().isFinishing();
        }
    };
    public MovieShowPresenter(Activity activity, MovieShowCallback movieShowCallback, MovieLoadingLayoutBase movieLoadingLayoutBase, Resources.Theme theme) {
        super(activity, movieShowCallback);
        // The redirect check comes after super because Java requires the superclass constructor
        // first; on a redirect only the field setup below is replaced.
        if (PatchProxy.isSupport(new Object[]{activity, movieShowCallback, movieLoadingLayoutBase, theme}, this, quickRedirect, false, "baee8ba1a0ea35d0608e7147af54a66f", 6917529027641081856L, new Class[]{Activity.class, MovieShowCallback.class, MovieLoadingLayoutBase.class, Resources.Theme.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, movieShowCallback, movieLoadingLayoutBase, theme}, this, quickRedirect, false, "baee8ba1a0ea35d0608e7147af54a66f", new Class[]{Activity.class, MovieShowCallback.class, MovieLoadingLayoutBase.class, Resources.Theme.class}, Void.TYPE);
            return;
        }
        // Every child view is later looked up inside this layout, and its state codes drive the
        // loading, content and error screens.
        loadingLayout = movieLoadingLayoutBase;
        contextWrapper = new ContextThemeWrapper(activity, theme);
        // This can be null, which is why onDestroy checks it before clearing.
        imageManager = (MovieBatchesImageManager) ServiceProviderLoader.getProvider(ApplicationContextHolder.getContext(), MovieBatchesImageManager.class);
        // Tapping the error layout retries through setLoadingState, the same request path as the
        // first load.
        this.loadingLayout.setOnErrorLayoutClickListener(layout -> setLoadingState(this, layout));
    }

    /**
     * Resets the layout state, then emits a freshly built request on requestSubject, so the side
     * effects in getShowStream run again for the retry.
     */
    public static void setLoadingState(MovieShowPresenter movieShowPresenter, MovieLoadingLayoutBase movieLoadingLayoutBase) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieLoadingLayoutBase}, null, quickRedirect, true, "9283efb6ef758948cae548f0e951d312", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieLoadingLayoutBase}, null, quickRedirect, true, "9283efb6ef758948cae548f0e951d312", new Class[]{MovieShowPresenter.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.loadingLayout.setState(0);
        movieShowPresenter.requestSubject.onNext(movieShowPresenter.buildRequest());
    }

    /**
     * The order matters: views must exist before anything renders, the ids must be read before
     * buildRequest packs them, and refreshHelper must hold the presenter before the first request
     * goes out.
     */
    @Override
    public void initRouteParams(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "756fa2408c4f56c0aab109b835c630b7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "756fa2408c4f56c0aab109b835c630b7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.initRouteParams(bundle);
        initViews();
        readArguments(bundle);
        this.refreshHelper.setPresenter(this);
        // The first request; because requestSubject replays, it is not lost if getShowStream is
        // subscribed after this call.
        this.requestSubject.onNext(buildRequest());
    }

    /**
     * Fills every view field from loadingLayout. All later methods assume these fields are set, so
     * calling them before initRouteParams meets null fields.
     */
    public void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c6e9bea9be7505f9d370c1a3f1d6d78a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c6e9bea9be7505f9d370c1a3f1d6d78a", new Class[0], Void.TYPE);
            return;
        }
        this.topFeatureBlock = (MoviePoiTopFeatureBlock) this.loadingLayout.findViewById(R.id.top_feature_block);
        this.belowTopFeatureBlock = (MovieShowBelowTopFeatureMultiCellsBlock) this.loadingLayout.findViewById(R.id.below_top_feature_cells_block);
        this.imagesGallery = (MovieCustomRecyclerView) this.loadingLayout.findViewById(R.id.images_ecogallery);
        this.carouselController = new MovieFlowLayoutPresenter(this.contextWrapper, this.imagesGallery);
        // A true value restores the controller's visibility for the current film; a false value
        // recomputes the icon position from the gallery's first child.
        this.carouselController.observeSelected().subscribe(selected -> onFlowLayoutChanged(this, selected));
        // Each new view state moves the gallery to that state's selected film and selects it with
        // no preset day.
        this.carouselController.observeViewState().subscribe(state -> restoreCarouselPosition(this, state));
        this.movieInfoBlock = (MovieInfoBlock) this.loadingLayout.findViewById(R.id.movie_info_block);
        this.showDaysView = (RecyclerView) this.loadingLayout.findViewById(R.id.show_days_view);
        // 0 is LinearLayoutManager.HORIZONTAL and false means not reversed, so days run left to
        // right.
        this.showDaysView.setLayoutManager(new LinearLayoutManager(this.loadingLayout.getContext(), 0, false));
        this.showDaysAdapter = new ShowDateAdapter(null, this.contextWrapper);
        // A tapped day is recorded as selectedShow and then sent down the same showSelectedSubject
        // path that refresh() consumes.
        this.showDaysAdapter.setDateSelectedListener((index, show) -> emitShowSelected(this, index, show));
        this.showDaysView.setAdapter(this.showDaysAdapter);
        this.preShowInfoBlock = (MoviePreShowInfoBlock) this.loadingLayout.findViewById(R.id.movie_pre_show_info_block);
        this.vipCardTipBlock = (MovieShowVipCardTipBlock) this.loadingLayout.findViewById(R.id.vip_card_tip_block);
        this.superVipCardTipBlock = (MovieShowSuperVipCardTipBlock) this.loadingLayout.findViewById(R.id.super_vip_card_tip_block);
        this.noShowView = (MovieNoShowView) this.loadingLayout.findViewById(R.id.movie_no_show_root);
        this.dealBlock = new RecommendDealsView(this.contextWrapper);
        // The deal block is built in code with the themed context and takes the stub's place in
        // the layout.
        LayoutUtils.replaceViewStub(this.loadingLayout.findViewById(R.id.recommend_target_block), this.dealBlock);
        this.recommendCinemaLayout = (LinearLayout) this.loadingLayout.findViewById(R.id.recommend_cinema_layout);
        this.recommendCinemaList = (ListView) this.loadingLayout.findViewById(R.id.recommend_cinema_list);
    }

    /**
     * Target of the observeSelected subscription. A true value calls setVisibility with the
     * current film index; false recomputes the switch icon's position instead.
     */
    public static void onFlowLayoutChanged(MovieShowPresenter movieShowPresenter, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, bool}, null, quickRedirect, true, "ef5a2afd2b4ab9c391cdd59d7e7e79cb", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, bool}, null, quickRedirect, true, "ef5a2afd2b4ab9c391cdd59d7e7e79cb", new Class[]{MovieShowPresenter.class, Boolean.class}, Void.TYPE);
        } else if (bool.booleanValue()) {
            movieShowPresenter.carouselController.setVisibility(movieShowPresenter.currentIndex);
        } else {
            movieShowPresenter.updateSwitchIconLocation();
        }
    }

    /**
     * Target of the observeViewState subscription. The view state carries both the selected index
     * and the selected film, so the field, the scroll position and the shown film stay in step.
     */
    public static void restoreCarouselPosition(MovieShowPresenter movieShowPresenter, SelectableList selectableList) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, selectableList}, null, quickRedirect, true, "13fc338e01dc5fd053540ad7ffff1f81", 4611686018427387904L, new Class[]{MovieShowPresenter.class, SelectableList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, selectableList}, null, quickRedirect, true, "13fc338e01dc5fd053540ad7ffff1f81", new Class[]{MovieShowPresenter.class, SelectableList.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.currentIndex = selectableList.getSelectedIndex();
        movieShowPresenter.imagesGallery.getLayoutManager().scrollToPosition(movieShowPresenter.currentIndex);
        // The empty date means no day is forced; the adapter chooses the day itself.
        movieShowPresenter.selectMovie((Movie) selectableList.getSelectedItem(), "");
    }

    /**
     * Records the tapped day before emitting it, so selectedShow already holds the new day when
     * refresh() subscribers react.
     */
    public static void emitShowSelected(MovieShowPresenter movieShowPresenter, Integer position, Show show) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, position, show}, null, quickRedirect, true, "bbf7f7bd6877006e481e6c9f7501e44c", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Integer.class, Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, position, show}, null, quickRedirect, true, "bbf7f7bd6877006e481e6c9f7501e44c", new Class[]{MovieShowPresenter.class, Integer.class, Show.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.selectedShow = show;
        movieShowPresenter.showSelectedSubject.onNext(new MutablePair<>(show, position));
    }

    /**
     * Only the migrate object looks at the saved bundle; every id is re-read from the route or
     * intent on each call, with 0, -1 or "" when absent.
     */
    public void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "ce4453f3a0f3b0183f2e1c4b0bf1b9b9", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "ce4453f3a0f3b0183f2e1c4b0bf1b9b9", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.simpleMigrate = restoreMigrate(bundle);
        this.poiId = UriParamUtils.getLongParamFromKeys(getRouteUri(), poiIdKeys, 0L);
        this.cinemaId = UriParamUtils.getLongParamFromKeys(getRouteUri(), cinemaIdKeys, 0L);
        this.shopId = UriParamUtils.getIntParamFromKeys(getRouteUri(), shopIdKeys, 0);
        this.hallTypeId = getIntent().getIntExtra("hallTypeId", -1);
        this.showTypeId = getIntent().getIntExtra("showTypeId", -1);
        this.movieId = UriParamUtils.getLongParamFromKeys(getRouteUri(), movieIdKeys, 0L);
        this.date = UriParamUtils.getStringParamFromKeys(getRouteUri(), dateKeys, "");
    }

    /**
     * Computes the horizontal gap between the carousel controller's view and the gallery's first
     * child: child x minus icon x minus icon width. For a child at x=300 and an icon at x=20 that
     * is 100 wide, the gap is 180. When either view is missing, it logs the fact and uses 0.
     */
    private void updateSwitchIconLocation() {
        float width;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7d8268b4ca9c6596d062f1ce06ecdf51", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7d8268b4ca9c6596d062f1ce06ecdf51", new Class[0], Void.TYPE);
            return;
        }
        View view = this.carouselController.getView();
        View childAt = this.imagesGallery.getChildAt(0);
        if (view == null || childAt == null) {
            CodeLogger.logErrorWithValue(getHostClass(), "refreshFlowLayoutSwitchIconLocation", "iconView == null:" + (view == null) + ", mEcoGallery.getChild(0) == null:" + (childAt == null), null);
            width = 0.0f;
        } else {
            width = (childAt.getX() - view.getX()) - view.getWidth();
        }
        // The gap is handed straight to the controller's setAlpha.
        this.carouselController.setAlpha(width - 0.0f);
    }

    /**
     * Runs the action at once when no migrate object is held. Otherwise it asks first, and only
     * the positive button runs the action; the negative button has no listener, so the dialog just
     * closes.
     */
    public void confirmLeaveThenRun(rx.functions.Action0 action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, quickRedirect, false, "8012605ad6fd334fc6c7999cd19728b2", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, quickRedirect, false, "8012605ad6fd334fc6c7999cd19728b2", new Class[]{rx.functions.Action0.class}, Void.TYPE);
        } else if (getMigrate() == null) {
            action.call();
        } else {
            new AlertDialog.Builder(getActivity()).setMessage(CopyWriterManager.getInstance().getString(R.string.movie_stop_endorse)).setPositiveButton(CopyWriterManager.getInstance().getString(R.string.movie_confirm), (dialog, which) -> onStopEndorseConfirmed(this, action, dialog, which)).setNegativeButton(CopyWriterManager.getInstance().getString(R.string.movie_cancel), (DialogInterface.OnClickListener) null).show();
        }
    }

    /**
     * Clears simpleMigrate before running the action, so the action already sees no migrate. From
     * then on buildRequest marks requests as not selected, and seat intents carry a null migrate.
     */
    public static void onStopEndorseConfirmed(MovieShowPresenter movieShowPresenter, rx.functions.Action0 action, DialogInterface dialogInterface, int which) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, action, dialogInterface, new Integer(which)}, null, quickRedirect, true, "441c6ffd2a1c8b55f3351f744e065080", 4611686018427387904L, new Class[]{MovieShowPresenter.class, rx.functions.Action0.class, DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, action, dialogInterface, new Integer(which)}, null, quickRedirect, true, "441c6ffd2a1c8b55f3351f744e065080", new Class[]{MovieShowPresenter.class, rx.functions.Action0.class, DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        movieShowPresenter.simpleMigrate = null;
        action.call();
    }

    /**
     * Looks in the intent extra first and falls back to the saved bundle, which is null on a first
     * creation. Whichever object is found is marked as a migrate target before it is returned.
     */
    private SimpleMigrate restoreMigrate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "8a182c66969d7b7023a24239e3ac2a10", 4611686018427387904L, new Class[]{Bundle.class}, SimpleMigrate.class)) {
            return (SimpleMigrate) PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "8a182c66969d7b7023a24239e3ac2a10", new Class[]{Bundle.class}, SimpleMigrate.class);
        }
        SimpleMigrate simpleMigrate = getIntent().getSerializableExtra("simpleMigrate") != null ? (SimpleMigrate) getIntent().getSerializableExtra("simpleMigrate") : bundle != null ? (SimpleMigrate) bundle.getSerializable("simpleMigrate") : null;
        if (simpleMigrate != null) {
            simpleMigrate.setMigrateTarget(true);
        }
        return simpleMigrate;
    }

    /**
     * Request codes match the startActivityForResult calls below: 100 from openCinemaDetail
     * refreshes shows, and 101 from openSuperVipCard rebinds refreshHelper. resultCode is not
     * checked, so a cancelled return also triggers them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, quickRedirect, false, "d3715c740325ee85685b2587828b0a1e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, quickRedirect, false, "d3715c740325ee85685b2587828b0a1e", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            refreshShows();
        }
        if (requestCode == 101) {
            this.refreshHelper.bindSubscriptions();
        }
    }

    @Override
    public Class getHostClass() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d4b63be9143822e54fc04375633e6504", 4611686018427387904L, new Class[0], Class.class) ? (Class) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d4b63be9143822e54fc04375633e6504", new Class[0], Class.class) : getActivity().getClass();
    }

    @Override
    public void showCinema(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, quickRedirect, false, "840c417de077254d08599800622db97e", 4611686018427387904L, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, quickRedirect, false, "840c417de077254d08599800622db97e", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        this.cinema = movieCinema;
        this.cinemaSubject.onNext(movieCinema);
        if (movieCinema == null) {
            this.loadingLayout.setState(2);
            return;
        }
        this.cinemaId = movieCinema.cinemaId;
        this.topFeatureBlock.setData(movieCinema);
        this.belowTopFeatureBlock.setData(movieCinema);
        this.loadingLayout.setState(1);
    }

    /**
     * Passes a request built from the current fields, including any cinemaId updated by
     * showCinema, to refreshHelper instead of requestSubject, so getShowStream's loading side
     * effects do not run.
     */
    public void refreshShows() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e2c1c140545e54917a5bbdcb562a5d8d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e2c1c140545e54917a5bbdcb562a5d8d", new Class[0], Void.TYPE);
        } else {
            this.refreshHelper.refreshCinema(buildRequest());
        }
    }

    @Override
    public void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "76b21ed80ff99d47a63797c41e5a5328", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "76b21ed80ff99d47a63797c41e5a5328", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        this.cinemaSubject.onNext(null);
        this.loadingLayout.setState(3);
        ToastUtils.showToast(getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips));
    }

    @Override
    public void showCinemaShows(MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, quickRedirect, false, "31df9d9832cddf9e098eb0da3af9fdd6", 4611686018427387904L, new Class[]{MovieCinemaShowList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, this, quickRedirect, false, "31df9d9832cddf9e098eb0da3af9fdd6", new Class[]{MovieCinemaShowList.class}, Void.TYPE);
        } else if (movieCinemaShowList != null) {
            int i = movieCinemaShowList.selectedMovieSeq;
            if (i > 0) {
                this.currentIndex = i - 1;
            } else {
                this.currentIndex = 0;
            }
            this.cinemaShowList = movieCinemaShowList;
            if (CollectionUtils.isEmpty(this.cinemaShowList.movies)) {
                if (this.cinemaShowList.sell) {
                    showSeatEmpty();
                } else {
                    showShowsEmpty();
                }
                this.carouselController.setSelected(false);
                this.carouselController.bindViewState(null);
            } else {
                if (!this.cinemaShowList.sell) {
                    showInfoLayout();
                }
                hideNoData();
                // Compares the raw one-based sequence with the film count. With 4 films, a seq of
                // 5 first gave index 4 and is reset to 0 here, while a seq of 4 keeps index 3.
                if (i > this.cinemaShowList.movies.size()) {
                    this.currentIndex = 0;
                }
                // More films than modeSwitchThreshold puts the controller in selected mode with
                // the list and current index. With a threshold of 5, six films select it and five
                // do not.
                if (this.cinemaShowList.movies.size() > movieCinemaShowList.modeSwitchThreshold) {
                    this.carouselController.setSelected(true);
                    this.carouselController.bindViewState(new SelectableList(movieCinemaShowList.movies, this.currentIndex));
                    if (!this.carouselController.isEnabled()) {
                        // When the controller is not enabled, the icon position waits for the next
                        // layout pass so the gallery's first child has a real x. The listener
                        // removes itself after one run, so it fires only once.
                        this.imagesGallery.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            public ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onGlobalLayout() {
                                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "eb1ba10f627d6a89f804ef4ef5983549", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "eb1ba10f627d6a89f804ef4ef5983549", new Class[0], Void.TYPE);
                                    return;
                                }
                                MovieShowPresenter.this.updateSwitchIconLocation();
                                MovieShowPresenter.this.imagesGallery.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                } else {
                    this.carouselController.setSelected(false);
                    this.carouselController.bindViewState(null);
                }
                bindCarousel(movieCinemaShowList);
            }
        } else {
            showSeatEmpty();
        }
    }

    @Override
    public void showLoadError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "5856e90a90dfa5dba08514e291564620", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "5856e90a90dfa5dba08514e291564620", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        if (this.cinemaShowList == null) {
            showSeatEmpty();
        }
        ToastUtils.showToast(getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips));
    }

    /**
     * Called only from showCinemaShows with a non-empty film list. It makes the content visible,
     * rebuilds the carousel, logs every film's one-based position and id, picks the film to show,
     * scrolls to it and selects it.
     */
    public void bindCarousel(MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, quickRedirect, false, "b38c827e8badf03488eb87b247a86710", 4611686018427387904L, new Class[]{MovieCinemaShowList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, this, quickRedirect, false, "b38c827e8badf03488eb87b247a86710", new Class[]{MovieCinemaShowList.class}, Void.TYPE);
            return;
        }
        ((ViewGroup) this.loadingLayout.findViewById(R.id.content)).setVisibility(0);
        setupCarousel(this.imagesGallery, new CarouselLayoutManager(0), new MovieImageAdapter(movieCinemaShowList.movies));
        HashMap hashMap = new HashMap();
        int[] iArr = new int[movieCinemaShowList.movies.size()];
        long[] jArr = new long[movieCinemaShowList.movies.size()];
        for (int i = 0; i < movieCinemaShowList.movies.size(); i++) {
            // Positions are logged one-based, so three films give [1,2,3] beside their ids in the
            // same order.
            iArr[i] = i + 1;
            jArr[i] = movieCinemaShowList.movies.get(i).getId();
        }
        hashMap.put("index", JsonUtils.toJson(iArr));
        hashMap.put("movie_id", JsonUtils.toJson(jArr));
        MovieStatistics.sendView(MovieStatistics.getText(getActivity(), "BID_MOVIE_SHOW_VIEW_SHOW_POST"), hashMap);
        List<Movie> list = movieCinemaShowList.movies;
        // Falls back to the first film when currentIndex is past the end; with 3 films and
        // currentIndex 3, film 0 is used.
        Movie movie = list.get(list.size() > this.currentIndex ? this.currentIndex : 0);
        // A film whose id equals the route's movieId wins over the index pick. After movieId has
        // been reset to 0, no film with a real id matches, so the index pick stands.
        Movie movie2 = (Movie) ListQuery.from(movieCinemaShowList.movies).firstMatch(item -> isSameMovieAsRequested(this, item)).or(movie);
        int positionOf = ((MovieImageAdapter) this.imagesGallery.getAdapter()).positionOf(movie2);
        // A film missing from the adapter leaves both the index and the scroll position unchanged.
        if (positionOf >= 0) {
            this.currentIndex = positionOf;
            this.imagesGallery.getLayoutManager().scrollToPosition(positionOf);
        }
        // snapListener was just replaced by setupCarousel, so it is not null here.
        this.snapListener.setPosition(this.currentIndex);
        // Only on the route's first film pick is the route date passed along, so that day is
        // preselected. Both movieId and date are cleared afterwards, and the other path clears the
        // date too, so later selections never reuse it.
        if (this.movieId > 0) {
            this.movieId = 0;
            selectMovie(movie2, this.date);
            this.date = "";
            return;
        }
        this.date = "";
        selectMovie(movie2, "");
    }

    /**
     * Compares the film's id with movieId; always false once movieId is 0, assuming no film has id
     * 0.
     */
    public static boolean isSameMovieAsRequested(MovieShowPresenter movieShowPresenter, Movie movie) {
        return PatchProxy.isSupport(new Object[]{movieShowPresenter, movie}, null, quickRedirect, true, "c3b3bd057b9fb3f256cb9bee0ce46dbb", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Movie.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movie}, null, quickRedirect, true, "c3b3bd057b9fb3f256cb9bee0ce46dbb", new Class[]{MovieShowPresenter.class, Movie.class}, Boolean.TYPE)).booleanValue() : movie.getId() == movieShowPresenter.movieId;
    }

    /**
     * Runs on every bindCarousel, so each listener it installs first removes the one left by the
     * previous run. The new layout manager, adapter and handlers all refer to the same gallery.
     */
    private void setupCarousel(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager, RecyclerView.Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, carouselLayoutManager, adapter}, this, quickRedirect, false, "b525b8d72b8278f5f6ea25c0b634193a", 4611686018427387904L, new Class[]{RecyclerView.class, CarouselLayoutManager.class, RecyclerView.Adapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, carouselLayoutManager, adapter}, this, quickRedirect, false, "b525b8d72b8278f5f6ea25c0b634193a", new Class[]{RecyclerView.class, CarouselLayoutManager.class, RecyclerView.Adapter.class}, Void.TYPE);
            return;
        }
        carouselLayoutManager.setItemTransformer(new ScaleTransformer());
        recyclerView.setLayoutManager(carouselLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, "c4c943a07372ee2d6611b09449ab9a6b", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, "c4c943a07372ee2d6611b09449ab9a6b", new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (MovieShowPresenter.this.carouselController.isVisible() || !MovieShowPresenter.this.carouselController.isEnabled()) {
                    View iconView = MovieShowPresenter.this.carouselController.getView();
                    if (iconView != null) {
                        int right = iconView.getRight();
                        float translationX = iconView.getTranslationX();
                        if (dx < 0 && translationX < 0.0f || dx > 0 && translationX > -right) {
                            MovieShowPresenter.this.updateSwitchIconLocation();
                        }
                    }
                }
            }
        };
        // Removing the stored listener first keeps exactly one scroll listener of this kind on the
        // gallery after repeated loads.
        recyclerView.removeOnScrollListener(this.scrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        this.scrollListener = onScrollListener;
        // Attached to the gallery's parent view, and fed by both scrolling and layout changes once
        // it is registered below.
        CarouselBackgroundListener carouselBackgroundListener = new CarouselBackgroundListener((View) recyclerView.getParent());
        carouselBackgroundListener.setListener(new CarouselBackgroundListener.PositionListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onPositionChanged(int i) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "dad2935b9efef261b3161c928c0d5f5e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "dad2935b9efef261b3161c928c0d5f5e", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (!MovieShowPresenter.this.isFinishing() && ListUtils.isValidIndex(((MovieImageAdapter) recyclerView.getAdapter()).movies, i)) {
                    Movie movie = ((MovieImageAdapter) recyclerView.getAdapter()).movies.get(i);
                    MovieShowPresenter.this.selectMovie(movie, MovieShowPresenter.this.date);
                    MovieShowPresenter.this.date = "";
                    HashMap hashMap = new HashMap();
                    hashMap.put("index", Integer.valueOf(i + 1));
                    hashMap.put("movie_id", Long.valueOf(movie.getId()));
                    MovieStatistics.sendClick(MovieStatistics.getText(MovieShowPresenter.this.getActivity(), "BID_MOVIE_SHOW_CLICK_POST_ITEM"), hashMap);
                }
            }
        });
        // Detaches the previous background listener from both lists it was added to, so only the
        // new one tracks positions.
        if (this.snapListener != null) {
            recyclerView.removeOnScrollListener(this.snapListener);
            recyclerView.removeOnLayoutChangeListener(this.snapListener);
        }
        // Removes every child attach listener on the gallery, including any left by an earlier
        // setup.
        recyclerView.clearOnChildAttachStateChangeListeners();
        recyclerView.addOnScrollListener(carouselBackgroundListener);
        recyclerView.addOnLayoutChangeListener(carouselBackgroundListener);
        this.snapListener = carouselBackgroundListener;
        // On an item selection the centred film, taken from the layout manager's centre rather
        // than from the tapped view, is sent into movieSelectedSubject. clicks() then passes it to
        // the host after any migrate confirmation.
        CarouselItemHandler.create(new CarouselItemHandler.OnCarouselItemListener() {
            public ChangeQuickRedirect quickRedirect;

            @Override
            public void onItemSelected(RecyclerView recyclerView, CarouselLayoutManager carouselLayoutManager2, View view) {
                if (PatchProxy.isSupport(new Object[]{recyclerView, carouselLayoutManager2, view}, this, quickRedirect, false, "824efe617292f5e6df9f83f5719d1ef8", 4611686018427387904L, new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{recyclerView, carouselLayoutManager2, view}, this, quickRedirect, false, "824efe617292f5e6df9f83f5719d1ef8", new Class[]{RecyclerView.class, CarouselLayoutManager.class, View.class}, Void.TYPE);
                } else if (!MovieShowPresenter.this.isFinishing()) {
                    int centerPosition = carouselLayoutManager2.getCenterPosition();
                    MovieShowPresenter.this.movieSelectedSubject.onNext(((MovieImageAdapter) recyclerView.getAdapter()).movies.get(centerPosition));
                }
            }
        }, recyclerView, carouselLayoutManager);
        // Keeps the centred view marked as selected and the previous one unmarked, and mirrors the
        // centre into currentIndex. A centre of -1, or a position with no laid-out view, changes
        // nothing.
        carouselLayoutManager.addOnCenterItemListener(new CarouselLayoutManager.OnCenterItemListener() {
            public ChangeQuickRedirect quickRedirect;
            public View selectedView;

            @Override
            public void onCenterItemChanged(int i) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "4296a6eb2ddf9b7615b0cfe5f3f3bb07", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "4296a6eb2ddf9b7615b0cfe5f3f3bb07", new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (-1 != i) {
                    View findViewByPosition = carouselLayoutManager.findViewByPosition(i);
                    if (findViewByPosition != null) {
                        findViewByPosition.setSelected(true);
                        View view = this.selectedView;
                        if (view != null) {
                            view.setSelected(false);
                        }
                        this.selectedView = findViewByPosition;
                        MovieShowPresenter.this.currentIndex = i;
                    }
                }
            }
        });
    }

    /**
     * Makes this movie the current one. It binds its info and its days, picks the day matching
     * date, and reports the day.
     */
    public void selectMovie(Movie movie, String date) {
        if (PatchProxy.isSupport(new Object[]{movie, date}, this, quickRedirect, false, "7bdc1a01991ccfcddbf66d0829d7608d", 4611686018427387904L, new Class[]{Movie.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, date}, this, quickRedirect, false, "7bdc1a01991ccfcddbf66d0829d7608d", new Class[]{Movie.class, String.class}, Void.TYPE);
            return;
        }
        // The film is stored first, so getSelectedMovie and onPlistClick refer to it from here on.
        this.movie = movie;
        this.movieInfoBlock.setData(movie);
        // The adapter picks the day matching date among the movie's shows and returns it. The
        // result may be null, and isValidShowIntent filters that out downstream.
        Show showsAndSelect = this.showDaysAdapter.setShowsAndSelect(movie.getShows(), date);
        // Posted so the scroll runs after the strip has laid out the new days; scrollDaysTo does
        // nothing while the strip has no children.
        this.showDaysView.post(() -> scrollDaysToSelected(this, showsAndSelect));
        // The position is read back from the adapter after setShowsAndSelect, so it matches the
        // day the adapter chose.
        this.showSelectedSubject.onNext(new MutablePair<>(showsAndSelect, Integer.valueOf(this.showDaysAdapter.getSelectedPosition())));
        trackMovieInfo(movie);
    }

    public static void scrollDaysToSelected(MovieShowPresenter movieShowPresenter, Show show) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, show}, null, quickRedirect, true, "43db606590ddbe86c294b47d4c6847e5", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, show}, null, quickRedirect, true, "43db606590ddbe86c294b47d4c6847e5", new Class[]{MovieShowPresenter.class, Show.class}, Void.TYPE);
        } else {
            movieShowPresenter.scrollDaysTo(show);
        }
    }

    public Movie getSelectedMovie() {
        return this.movie;
    }

    /**
     * Picks what the session area shows. A day with shows and sessions lists them; a day with
     * shows but no sessions gets the finished tip. A day without shows gets the not-open tip only
     * when it is today and its film exists but is not yet shown; every other case gets the other
     * tip.
     */
    private void bindShowSection(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "5016297441bb23f54d2b6e001a753320", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "5016297441bb23f54d2b6e001a753320", new Class[]{Show.class}, Void.TYPE);
            return;
        }
        if (show.hasShow()) {
            if (show.hasPlist()) {
                bindPlistSection(show);
            } else {
                showNoShowFinished(show);
            }
        } else {
            // This is string equality, so the day's date must use the same format
            // MovieDateFormatter gives today's date.
            if (MovieDateFormatter.formatCalendarDate(MovieTimeProviderHolder.getProvider().today()).equals(show.getShowDate())) {
                // A missing film is treated like a film already shown and gets the other tip.
                if (show.getMovie() == null || show.getMovie().isShown()) {
                    showNoShowOther(show);
                } else {
                    showNoShowNotOpen(show);
                }
            } else {
                showNoShowOther(show);
            }
        }
        // The no-show paths already scrolled directly in showNoShowView; this posted scroll runs
        // again after layout for every path.
        this.showDaysView.post(() -> scrollDaysToBound(this, show));
    }

    public static void scrollDaysToBound(MovieShowPresenter movieShowPresenter, Show show) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, show}, null, quickRedirect, true, "3bd5bd84b06966a83a5ad0a31f413ebc", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, show}, null, quickRedirect, true, "3bd5bd84b06966a83a5ad0a31f413ebc", new Class[]{MovieShowPresenter.class, Show.class}, Void.TYPE);
        } else {
            movieShowPresenter.scrollDaysTo(show);
        }
    }

    /**
     * Does nothing until the strip has children, which is why callers post it. When the first
     * visible day is before the target, it scrolls to the target; otherwise it scrolls to one
     * before it. With the first visible day at 3 and target 2, it scrolls to 1 so the previous day
     * shows; a target of 0 stays 0.
     */
    public void scrollDaysTo(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "bfd10a761ffd79053e2a6e89b06605cd", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "bfd10a761ffd79053e2a6e89b06605cd", new Class[]{Show.class}, Void.TYPE);
            return;
        }
        int showPosition = this.showDaysAdapter.getShowPosition(show);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.showDaysView.getLayoutManager();
        if (linearLayoutManager.getChildCount() > 0) {
            if (linearLayoutManager.findFirstVisibleItemPosition() < showPosition) {
                this.showDaysView.smoothScrollToPosition(showPosition);
            } else {
                this.showDaysView.smoothScrollToPosition(Math.max(showPosition - 1, 0));
            }
        }
    }

    /**
     * The block is always given the day's pre-info, even an empty one, so stale entries are
     * replaced. The exposure event is sent only when there is something to show.
     */
    public void bindPreInfo(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "f0dfc594c40e034a36177d426ff40915", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "f0dfc594c40e034a36177d426ff40915", new Class[]{Show.class}, Void.TYPE);
            return;
        }
        this.preShowInfoBlock.setData(show.getPreInfo());
        if (!CollectionUtils.isEmpty(show.getPreInfo())) {
            trackModuleClick("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_ACTIVITY", "activity_info");
        }
    }

    /**
     * Same pattern as bindPreInfo: the data is always set, and the event is sent only for a
     * non-empty list.
     */
    public void bindVipCards(List<MovieShowVipInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "fc37b9703da7673c97b3675575efab9d", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "fc37b9703da7673c97b3675575efab9d", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.vipCardTipBlock.setData(list);
        if (!CollectionUtils.isEmpty(list)) {
            trackModuleClick("BID_MOVIE_SHOW_VIEW_FEATURE_CELL_CENTER_MEMER_CARD", "member_card");
        }
    }

    /**
     * The event id comes from CopyWriterManager, which falls back to the key itself when no
     * override exists.
     */
    public void bindSuperVipCards(List<MovieShowSuperVipInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "7769be142199e8e3e4f77bf9c576c782", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "7769be142199e8e3e4f77bf9c576c782", new Class[]{List.class}, Void.TYPE);
            return;
        }
        this.superVipCardTipBlock.setData(list);
        if (!CollectionUtils.isEmpty(list)) {
            MovieStatistics.sendView(CopyWriterManager.getInstance().getCopyWriterStringOr("b_u4scwp4k", "b_u4scwp4k"));
        }
    }

    /**
     * Rebuilds the session list from scratch: it clears old rows, shows the list, marks the day in
     * the strip and hides the no-show view. It then adds one MovieShowItemView per session and
     * logs one flag per row. Three sessions with ticketStatus 5, 1 and 5 log [1,0,1].
     */
    public void bindPlistSection(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "c5f3dbef557f7b8b592df6a711998733", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "c5f3dbef557f7b8b592df6a711998733", new Class[]{Show.class}, Void.TYPE);
        } else if (this.loadingLayout != null) {
            LinearLayout linearLayout = (LinearLayout) this.loadingLayout.findViewById(R.id.show_list);
            linearLayout.removeAllViews();
            linearLayout.setVisibility(0);
            this.showDaysAdapter.selectShow(show);
            this.noShowView.setVisibility(8);
            List<PList> plist = show.getPlist();
            int[] iArr = new int[plist.size()];
            for (int i = 0; i < plist.size(); i++) {
                PList pList = plist.get(i);
                MovieShowItemView movieShowItemView = new MovieShowItemView(this.contextWrapper, pList.isHigh());
                movieShowItemView.bind(show, pList);
                iArr[i] = pList.ticketStatus == 5 ? 1 : 0;
                // Each row captures its own PList, so a tap sends that session into
                // plistClickSubject for load().
                movieShowItemView.setOnClickListener(view -> onPlistItemClick(this, pList, view));
                linearLayout.addView(movieShowItemView);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("type", JsonUtils.toJson(iArr));
            MovieStatistics.sendView(MovieStatistics.getText(getActivity(), "BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_SORT"), hashMap);
        }
    }

    public static void onPlistItemClick(MovieShowPresenter movieShowPresenter, PList pList, View view) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, pList, view}, null, quickRedirect, true, "1cb7062e547598b7730714cdef4b1af3", 4611686018427387904L, new Class[]{MovieShowPresenter.class, PList.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, pList, view}, null, quickRedirect, true, "1cb7062e547598b7730714cdef4b1af3", new Class[]{MovieShowPresenter.class, PList.class, View.class}, Void.TYPE);
        } else {
            movieShowPresenter.plistClickSubject.onNext(pList);
        }
    }

    /**
     * Tip state 1, reached from bindShowSection for today's day of a film not yet shown.
     */
    public void showNoShowNotOpen(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "1ffe8547d299d6d1a98172da07d1562b", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "1ffe8547d299d6d1a98172da07d1562b", new Class[]{Show.class}, Void.TYPE);
        } else {
            showNoShowView(show, 1);
        }
    }

    /**
     * Tip state 3, used when a day has shows but no sessions.
     */
    public void showNoShowFinished(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "c824e4e5eec66c20ff1d4c5703baaae1", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "c824e4e5eec66c20ff1d4c5703baaae1", new Class[]{Show.class}, Void.TYPE);
        } else {
            showNoShowView(show, 3);
        }
    }

    /**
     * Tip state 2, used for every remaining no-show case.
     */
    public void showNoShowOther(Show show) {
        if (PatchProxy.isSupport(new Object[]{show}, this, quickRedirect, false, "6718c3e2d0ec0c7258991db828ce6610", 4611686018427387904L, new Class[]{Show.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show}, this, quickRedirect, false, "6718c3e2d0ec0c7258991db828ce6610", new Class[]{Show.class}, Void.TYPE);
        } else {
            showNoShowView(show, 2);
        }
    }

    /**
     * Hides the loading text and puts the seat-empty copy into the nodata label.
     */
    public void showSeatEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "06381eaef53a3cdb92922c60a1541ae4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "06381eaef53a3cdb92922c60a1541ae4", new Class[0], Void.TYPE);
            return;
        }
        hideLoadingText();
        ViewUtils.setTextOrGone((TextView) this.loadingLayout.findViewById(R.id.nodata), CopyWriterManager.getInstance().getString(R.string.movie_show_seat_empty));
    }

    /**
     * Same as showSeatEmpty but with the shows-empty copy; showCinemaShows picks it when sell is
     * false.
     */
    public void showShowsEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bf269e17b3bdd6b8c5e504dd15721483", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bf269e17b3bdd6b8c5e504dd15721483", new Class[0], Void.TYPE);
            return;
        }
        hideLoadingText();
        ViewUtils.setTextOrGone((TextView) this.loadingLayout.findViewById(R.id.nodata), CopyWriterManager.getInstance().getString(R.string.movie_shows_empty));
    }

    /**
     * Hides both the loading text and the nodata label; showCinemaShows calls it when films are
     * present.
     */
    public void hideNoData() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "49f74f18dba07cd8adb84a011a2929a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "49f74f18dba07cd8adb84a011a2929a8", new Class[0], Void.TYPE);
        } else {
            hideLoadingText();
            ViewUtils.setVisible(this.loadingLayout.findViewById(R.id.nodata), false);
        }
    }

    public void hideLoadingText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b94245d6d4427e677339f528d22ea6b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b94245d6d4427e677339f528d22ea6b4", new Class[0], Void.TYPE);
        } else {
            this.loadingLayout.findViewById(R.id.show_loading_text).setVisibility(8);
        }
    }

    public void showInfoLayout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7cc4c085eb35130cf632819a9e9229e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7cc4c085eb35130cf632819a9e9229e0", new Class[0], Void.TYPE);
        } else {
            this.loadingLayout.findViewById(R.id.movie_show_info_layout).setVisibility(0);
        }
    }

    /**
     * Marks and scrolls to the day, hides the pre-info and both card tips, and clears the session
     * rows before showing the tip. A following day with shows becomes a link. Without one, both
     * the link text and its listener are cleared, so a tap cannot jump to a day left over from an
     * earlier state.
     */
    private void showNoShowView(Show show, int tipState) {
        if (PatchProxy.isSupport(new Object[]{show, new Integer(tipState)}, this, quickRedirect, false, "4a2dd7991181c92aa9967519232b0f7d", 4611686018427387904L, new Class[]{Show.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{show, new Integer(tipState)}, this, quickRedirect, false, "4a2dd7991181c92aa9967519232b0f7d", new Class[]{Show.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.showDaysAdapter.selectShow(show);
        scrollDaysTo(show);
        this.preShowInfoBlock.setVisibility(8);
        this.vipCardTipBlock.setVisibility(8);
        this.superVipCardTipBlock.setVisibility(8);
        ((LinearLayout) this.loadingLayout.findViewById(R.id.show_list)).removeAllViews();
        this.noShowView.setVisibility(0);
        Show nextShow = show.getNextShow();
        this.noShowView.setTipState(tipState);
        if (nextShow != null) {
            this.noShowView.setOtherDate(nextShow.getShowDate());
            this.noShowView.setOnDateClickListener(view -> onNextShowDateClick(this, nextShow, view));
            return;
        }
        this.noShowView.setOtherDate(null);
        this.noShowView.setOnDateClickListener(null);
    }

    /**
     * Emits the next day with a fixed position of 1, so onShowDateSelected logs index 2 whatever
     * the day's real place in the strip is.
     */
    public static void onNextShowDateClick(MovieShowPresenter movieShowPresenter, Show show, View view) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, show, view}, null, quickRedirect, true, "c32ef507f99a8c537bb2bbffec002a05", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Show.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, show, view}, null, quickRedirect, true, "c32ef507f99a8c537bb2bbffec002a05", new Class[]{MovieShowPresenter.class, Show.class, View.class}, Void.TYPE);
        } else {
            movieShowPresenter.showSelectedSubject.onNext(new MutablePair<>(show, 1));
        }
    }

    @Override
    public void showDeals(List<MovieDeal> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, quickRedirect, false, "7a9f4ed6af55cfe6fdace9f8a3fb0fcd", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, quickRedirect, false, "7a9f4ed6af55cfe6fdace9f8a3fb0fcd", new Class[]{List.class}, Void.TYPE);
        } else {
            this.dealBlock.setData(list);
        }
    }

    @Override
    public void showRefreshError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "ae4550b9ab67530d35f1a541c9e84c99", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "ae4550b9ab67530d35f1a541c9e84c99", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            this.dealBlock.setVisibility(8);
        }
    }

    @Override
    public void showCinemaList(MovieCinemaList movieCinemaList) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaList}, this, quickRedirect, false, "55d70df781e44ad2cb216e972c6cd8cf", 4611686018427387904L, new Class[]{MovieCinemaList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinemaList}, this, quickRedirect, false, "55d70df781e44ad2cb216e972c6cd8cf", new Class[]{MovieCinemaList.class}, Void.TYPE);
        } else if (movieCinemaList == null || CollectionUtils.isEmpty(movieCinemaList.getList())) {
            this.recommendCinemaLayout.setVisibility(8);
        } else {
            PromotionCinemaListAdapter cinemaAdapter = new PromotionCinemaListAdapter(getActivity(), this.imageManager);
            this.recommendCinemaList.setDivider(null);
            this.recommendCinemaList.setAdapter(cinemaAdapter);
            // Actions.empty() as the error handler means an error from the adapter's selection
            // stream ends that subscription quietly instead of throwing
            // OnErrorNotImplementedException.
            cinemaAdapter.observeCinemaSelection().subscribe(this.recommendCinemaSubject::onNext, rx.functions.Actions.empty());
            cinemaAdapter.setItems(movieCinemaList.cinemas);
            // Fixes the list's height to fit all rows, so it does not scroll by itself.
            setListViewHeight(this.recommendCinemaList);
            ViewUtils.setVisible(this.recommendCinemaLayout, true);
            long[] jArr = new long[movieCinemaList.cinemas.size()];
            for (int i = 0; i < movieCinemaList.cinemas.size(); i++) {
                jArr[i] = movieCinemaList.cinemas.get(i).cinemaId;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("cinema_id", JsonUtils.toJson(jArr));
            MovieStatistics.sendView("BID_MOVIE_SHOW_VIEW_SHOW_RECOMMEND_CINEAM", hashMap);
            this.recommendCinemaLayout.setVisibility(0);
        }
    }

    @Override
    public void showPageError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, quickRedirect, false, "9b90d88eadfb814fa73c8f5615977567", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, quickRedirect, false, "9b90d88eadfb814fa73c8f5615977567", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            this.recommendCinemaLayout.setVisibility(8);
        }
    }

    /**
     * Measures each row with a zero spec, which is MeasureSpec.UNSPECIFIED, sums their heights and
     * adds one divider between each pair of rows. Three rows of 100px with a 2px divider give 300
     * + 2*2 = 304. An empty adapter gives 0, and a list without an adapter is left alone.
     */
    private void setListViewHeight(ListView listView) {
        if (PatchProxy.isSupport(new Object[]{listView}, this, quickRedirect, false, "49a40a370c417387bc8d63c4b1b6e005", 4611686018427387904L, new Class[]{ListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView}, this, quickRedirect, false, "49a40a370c417387bc8d63c4b1b6e005", new Class[]{ListView.class}, Void.TYPE);
            return;
        }
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int i = 0;
            for (int i2 = 0; i2 < adapter.getCount(); i2++) {
                View view = adapter.getView(i2, null, listView);
                view.measure(0, 0);
                i += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = i + (listView.getDividerHeight() * (listView.getCount() > 0 ? listView.getCount() - 1 : 0));
            listView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Saves the migrate object, null included, so restoreMigrate can find it in the bundle after
     * recreation when the intent no longer carries it.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "e7342c54ff1b56e7b74391d87233558f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "e7342c54ff1b56e7b74391d87233558f", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("simpleMigrate", this.simpleMigrate);
    }

    /**
     * Reloads through reloadSubject when the new intent has the fromDiscountCardPayResultPage
     * flag; other intents only go to the superclass.
     */
    @Override
    public void applyRouteData(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "b099694df70b866c607b8944c38c1997", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "b099694df70b866c607b8944c38c1997", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.applyRouteData(intent);
        if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
            emitReload();
        }
    }

    /**
     * Clears cached images and drops subscriptions before the superclass tears down.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bae411e5d8d1822def2a34a3c3894ed8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bae411e5d8d1822def2a34a3c3894ed8", new Class[0], Void.TYPE);
            return;
        }
        if (this.imageManager != null) {
            this.imageManager.clearAll();
        }
        this.subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Sends a view event with the film id and, when the film has days, a date-block event. That
     * event carries one-based indices for all days and the first day's date, so three days log
     * [1,2,3].
     */
    public void trackMovieInfo(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, quickRedirect, false, "585000d4b70d3c65709c3f74806e7ea0", 4611686018427387904L, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, quickRedirect, false, "585000d4b70d3c65709c3f74806e7ea0", new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(movie.getId()));
        MovieStatistics.sendView(MovieStatistics.getText(getActivity(), "BID_MOVIE_SHOW_VIEW_SHOW_MOVIE_INFO"), hashMap);
        if (!CollectionUtils.isEmpty(movie.getShows())) {
            int[] iArr = new int[movie.getShows().size()];
            for (int i = 0; i < movie.getShows().size(); i++) {
                iArr[i] = i + 1;
            }
            HashMap dateParams = new HashMap();
            dateParams.put("index", JsonUtils.toJson(iArr));
            dateParams.put("show_date", ((Show) movie.getShows().get(0)).getShowDate());
            MovieStatistics.sendClick(MovieStatistics.getText(getActivity(), "BID_MOVIE_SHOW_VIEW_DATE_BLOCK"), dateParams);
        }
    }

    /**
     * Sends a click event carrying only module_name under the text resolved for bidKey.
     */
    private void trackModule(String bidKey, String moduleName) {
        if (PatchProxy.isSupport(new Object[]{bidKey, moduleName}, this, quickRedirect, false, "d2aa4ff626a6d96c6d3acc11d4238e63", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bidKey, moduleName}, this, quickRedirect, false, "d2aa4ff626a6d96c6d3acc11d4238e63", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("module_name", moduleName);
        MovieStatistics.sendClick(MovieStatistics.getText(getActivity(), bidKey), hashMap);
    }

    /**
     * Despite the name, this sends a view event, not a click, with module_name; bindPreInfo and
     * bindVipCards use it for exposures.
     */
    private void trackModuleClick(String bidKey, String moduleName) {
        if (PatchProxy.isSupport(new Object[]{bidKey, moduleName}, this, quickRedirect, false, "6470d66f5322f013027e38da3d77091d", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bidKey, moduleName}, this, quickRedirect, false, "6470d66f5322f013027e38da3d77091d", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("module_name", moduleName);
        MovieStatistics.sendView(MovieStatistics.getText(getActivity(), bidKey), hashMap);
    }

    /**
     * Sends a click event with module_name, the deal's index as given by the deal block, and the
     * deal id.
     */
    private void trackDealClick(String bidKey, String moduleName, int index, long dealId) {
        if (PatchProxy.isSupport(new Object[]{bidKey, moduleName, new Integer(index), new Long(dealId)}, this, quickRedirect, false, "80846c4145d87ceb58d50c3b0933e700", 4611686018427387904L, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bidKey, moduleName, new Integer(index), new Long(dealId)}, this, quickRedirect, false, "80846c4145d87ceb58d50c3b0933e700", new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("module_name", moduleName);
        hashMap.put("index", Integer.valueOf(index));
        hashMap.put("deal_id", Long.valueOf(dealId));
        MovieStatistics.sendClick(MovieStatistics.getText(getActivity(), bidKey), hashMap);
    }

    /**
     * Returns the raw subject, so subscribers also receive the nulls pushed by showError and
     * showCinema(null).
     */
    public rx.Observable<MovieCinema> getCinemaObservable() {
        return this.cinemaSubject;
    }

    /**
     * Goes to reloadSubject, not requestSubject, so the loading state and blocker registration in
     * getShowStream do not run for reloads.
     */
    public void emitReload() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "33bb486d22d7f3a4470dbebbdeaeae7a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "33bb486d22d7f3a4470dbebbdeaeae7a", new Class[0], Void.TYPE);
        } else {
            this.reloadSubject.onNext(buildRequest());
        }
    }

    /**
     * Takes a snapshot of the current fields. Since showCinema overwrites cinemaId and
     * bindCarousel clears date and movieId, later requests carry the server's cinema id, an empty
     * label and 0 instead of the route values.
     */
    public ShowOptions buildRequest() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "445bf78c3f6c3ddc3885151cce63a86a", 4611686018427387904L, new Class[0], ShowOptions.class)) {
            return (ShowOptions) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "445bf78c3f6c3ddc3885151cce63a86a", new Class[0], ShowOptions.class);
        }
        ShowOptions showOptions = new ShowOptions();
        showOptions.endTime = this.cinemaId;
        showOptions.startTime = this.poiId;
        showOptions.interval = this.shopId;
        // True exactly while a migrate object is held; confirming the leave dialog turns it false
        // for later requests.
        showOptions.selected = getMigrate() != null;
        showOptions.sortOrder = this.hallTypeId;
        showOptions.sourceType = this.showTypeId;
        showOptions.label = this.date;
        showOptions.updateTime = this.movieId;
        return showOptions;
    }

    public SimpleMigrate getMigrate() {
        return this.simpleMigrate;
    }

    /**
     * Set by readArguments, cleared when the leave dialog is confirmed, saved in
     * onSaveInstanceState and attached to every seat selection intent.
     */
    public SimpleMigrate simpleMigrate;

    @Override
    public rx.Observable<ShowOptions> getShowStream() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5610f343c2b4dca7fff20145e8131dfb", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5610f343c2b4dca7fff20145e8131dfb", new Class[0], rx.Observable.class) : this.requestSubject.doOnNext((ShowOptions options) -> showLoadingOnRequest(this, options)).doOnNext((ShowOptions options) -> setFluidBlocker(this, options));
    }

    public static void showLoadingOnRequest(MovieShowPresenter movieShowPresenter, ShowOptions showOptions) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, showOptions}, null, quickRedirect, true, "dff51229cf26205f674ee7c1b2369ad0", 4611686018427387904L, new Class[]{MovieShowPresenter.class, ShowOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, showOptions}, null, quickRedirect, true, "dff51229cf26205f674ee7c1b2369ad0", new Class[]{MovieShowPresenter.class, ShowOptions.class}, Void.TYPE);
        } else {
            movieShowPresenter.loadingLayout.setState(0);
        }
    }

    /**
     * Registers this presenter's blocker as the current one each time a request passes through
     * getShowStream.
     */
    public static void setFluidBlocker(MovieShowPresenter movieShowPresenter, ShowOptions showOptions) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, showOptions}, null, quickRedirect, true, "d21c0ca6836a232bd275e83f7e7b5efa", 4611686018427387904L, new Class[]{MovieShowPresenter.class, ShowOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, showOptions}, null, quickRedirect, true, "d21c0ca6836a232bd275e83f7e7b5efa", new Class[]{MovieShowPresenter.class, ShowOptions.class}, Void.TYPE);
        } else {
            BlockingDialogHolder.setCurrent(movieShowPresenter.fluidListener);
        }
    }

    @Override
    public rx.Observable<ShowOptions> getShowListStream() {
        return this.reloadSubject;
    }

    @Override
    public rx.Observable<MovieCinema> loadFirstPage() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2f5929dc05f4d65f5124c6f43993680b", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2f5929dc05f4d65f5124c6f43993680b", new Class[0], rx.Observable.class) : this.topFeatureBlock.loadFirstPage().doOnNext((MovieCinema movieCinema) -> onCinemaDetailClick(this, movieCinema));
    }

    public static void onCinemaDetailClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "cea0877e83275c1f0be828a9fb60dedf", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "cea0877e83275c1f0be828a9fb60dedf", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // The click is logged right away, whether or not the dialog is later confirmed.
        movieShowPresenter.confirmLeaveThenRun(() -> openCinemaDetail(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_CINEMA_DETAIL", "detail");
    }

    public static void openCinemaDetail(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "44ce7cc7aea22337ec093d954d1dcb6a", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "44ce7cc7aea22337ec093d954d1dcb6a", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            // Request code 100 makes onActivityResult refresh the shows when this page returns.
            movieShowPresenter.startActivityForResult(MovieRouter.cinemaDetailIntent(movieCinema), 100);
        }
    }

    @Override
    public rx.Observable<MovieCinema> loadNextPage() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b84e7cbbf8e635d559a21356371ede40", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b84e7cbbf8e635d559a21356371ede40", new Class[0], rx.Observable.class) : this.topFeatureBlock.loadNextPage().doOnNext((MovieCinema movieCinema) -> onCinemaMapClick(this, movieCinema));
    }

    public static void onCinemaMapClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "214426a4edc90a7a18ba909429a2a953", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "214426a4edc90a7a18ba909429a2a953", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openCinemaMap(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_CINEMA_MAP", "map");
    }

    public static void openCinemaMap(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "f104eea93aaf3abfaa142133aebcfebb", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "f104eea93aaf3abfaa142133aebcfebb", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            MovieRouter.openMap(movieShowPresenter.getActivity(), movieCinema);
        }
    }

    @Override
    public rx.Observable<MovieCinema> cinemaSelected() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "31e26104ce3ca569d9df4152ab0234a0", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "31e26104ce3ca569d9df4152ab0234a0", new Class[0], rx.Observable.class) : this.belowTopFeatureBlock.cinemaSelected().doOnNext((MovieCinema movieCinema) -> onDealCellClick(this, movieCinema));
    }

    public static void onDealCellClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "bb0a6859cf54215b4c94fa774e3449ed", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "bb0a6859cf54215b4c94fa774e3449ed", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openDealList(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_DEAL", "deal");
    }

    public static void openDealList(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "99fee99b2477687074bf2fc6fb18a80d", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "99fee99b2477687074bf2fc6fb18a80d", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            movieShowPresenter.startActivity(MovieRouter.dealListIntent(movieCinema.cinemaId));
        }
    }

    @Override
    public rx.Observable<MovieCinema> cinemaFavorite() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9d73bd82f5a6f6c1856990d1ede6d0d0", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9d73bd82f5a6f6c1856990d1ede6d0d0", new Class[0], rx.Observable.class) : this.belowTopFeatureBlock.cinemaFavorite().doOnNext((MovieCinema movieCinema) -> onMemberCardCellClick(this, movieCinema));
    }

    public static void onMemberCardCellClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "4af9374741ea1d93ffb05e53ed611fa3", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "4af9374741ea1d93ffb05e53ed611fa3", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openMemberCardWhenLoggedIn(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_MEMER_CARD", "member_card");
    }

    public static void openMemberCardWhenLoggedIn(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "98930ede1defa6d7831117c6f2be5694", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "98930ede1defa6d7831117c6f2be5694", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            // Login handling goes through runWhenReady, so the page opens right away when logged
            // in, or after navigate reports 1.
            movieShowPresenter.runWhenReady(() -> openMemberCard(movieShowPresenter, movieCinema));
        }
    }

    public static void openMemberCard(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "ffd1f32e108069876216eacb76fe58b6", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "ffd1f32e108069876216eacb76fe58b6", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            // Uses the cinema's vipInfo url with discount card page type 3.
            movieShowPresenter.startActivity(MovieRouter.discountCardPageIntent(movieCinema.vipInfo.url, 3));
        }
    }

    @Override
    public rx.Observable<MovieCinema> cinemaShare() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e6c55d5edac264c90d62abd13d383176", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e6c55d5edac264c90d62abd13d383176", new Class[0], rx.Observable.class) : this.belowTopFeatureBlock.cinemaShare().doOnNext((MovieCinema movieCinema) -> onHallReservationClick(this, movieCinema));
    }

    public static void onHallReservationClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "6435c7933342e2c192a182faf806a6d5", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "6435c7933342e2c192a182faf806a6d5", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openHallReservation(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_HALL_RESERVATION", "hall_reservation");
    }

    /**
     * When not logged in, this only opens the login page; unlike runWhenReady, nothing reopens the
     * reservation page afterwards.
     */
    public static void openHallReservation(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "9d02913cc0d8c4fbf4920476c8998c54", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "9d02913cc0d8c4fbf4920476c8998c54", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else if (!movieShowPresenter.isLogin()) {
            MovieRouter.loginWithDefault(movieShowPresenter.getActivity());
        } else {
            movieShowPresenter.startActivity(MovieRouter.webPageIntent(movieCinema.buyoutInfo.url));
        }
    }

    @Override
    public rx.Observable<MovieCinema> cinemaDetail() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3bb0ee4d13bbecdfa842a5053682cb0b", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3bb0ee4d13bbecdfa842a5053682cb0b", new Class[0], rx.Observable.class) : this.belowTopFeatureBlock.cinemaDetail().doOnNext((MovieCinema movieCinema) -> onCouponCenterClick(this, movieCinema));
    }

    public static void onCouponCenterClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "40ba506637339ae0f4b43b28a43f4cc1", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "40ba506637339ae0f4b43b28a43f4cc1", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openCouponCenter(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_COUPON_CENTER", "coupon_center");
    }

    /**
     * Same login rule as openHallReservation, with the cinema's couponInfo url.
     */
    public static void openCouponCenter(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "67e2b7b17d460952d7645bfddb75420c", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "67e2b7b17d460952d7645bfddb75420c", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else if (!movieShowPresenter.isLogin()) {
            MovieRouter.loginWithDefault(movieShowPresenter.getActivity());
        } else {
            movieShowPresenter.startActivity(MovieRouter.webPageIntent(movieCinema.couponInfo.url));
        }
    }

    @Override
    public rx.Observable<MovieCinema> cinemaMap() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3bf810ed3dc2d7d6ef4399bc508a8458", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3bf810ed3dc2d7d6ef4399bc508a8458", new Class[0], rx.Observable.class) : this.belowTopFeatureBlock.cinemaMap().doOnNext((MovieCinema movieCinema) -> onFanMeetingClick(this, movieCinema));
    }

    public static void onFanMeetingClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "3499fe4ebadca52f23856cc1081030a3", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "3499fe4ebadca52f23856cc1081030a3", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openFanMeeting(movieShowPresenter, movieCinema));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_FAN_MEETING", "fan_meeting");
    }

    public static void openFanMeeting(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "9e05a9a24b3d3ad416d4407c4e466bf2", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "9e05a9a24b3d3ad416d4407c4e466bf2", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
        } else {
            movieShowPresenter.startActivity(MovieRouter.fansMeetingIntent(movieCinema.cinemaId));
        }
    }

    /**
     * Filter predicate for clicks(); boxed because the stream filter takes a Boolean.
     */
    public static Boolean isMovieNotNull(Movie movie) {
        return PatchProxy.isSupport(new Object[]{movie}, null, quickRedirect, true, "5c045d4a6173a3fb270576816b3da956", 4611686018427387904L, new Class[]{Movie.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movie}, null, quickRedirect, true, "5c045d4a6173a3fb270576816b3da956", new Class[]{Movie.class}, Boolean.class) : Boolean.valueOf(movie != null);
    }

    @Override
    public rx.Observable<Movie> clicks() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5af18c0c6d0735d90a8c875a8eb40814", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5af18c0c6d0735d90a8c875a8eb40814", new Class[0], rx.Observable.class) : this.movieInfoBlock.clicks().mergeWith(this.movieSelectedSubject).filter((Movie selected) -> isMovieNotNull(selected)).doOnNext((Movie selected) -> onMovieSelected(this, selected));
    }

    public static void onMovieSelected(MovieShowPresenter movieShowPresenter, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movie}, null, quickRedirect, true, "58753103e42be4be3fd801b7f0c91c44", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movie}, null, quickRedirect, true, "58753103e42be4be3fd801b7f0c91c44", new Class[]{MovieShowPresenter.class, Movie.class}, Void.TYPE);
        } else {
            movieShowPresenter.confirmLeaveThenRun(() -> notifyMovieSelected(movieShowPresenter, movie));
        }
    }

    public static void notifyMovieSelected(MovieShowPresenter movieShowPresenter, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movie}, null, quickRedirect, true, "a4d342c0b5a42baf698e3fc0865d983e", 4611686018427387904L, new Class[]{MovieShowPresenter.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movie}, null, quickRedirect, true, "a4d342c0b5a42baf698e3fc0865d983e", new Class[]{MovieShowPresenter.class, Movie.class}, Void.TYPE);
        } else {
            movieShowPresenter.host.onMovieReceived(movie);
        }
    }

    /**
     * Passes only pairs whose day is set, which drops the null day that selectMovie emits for a
     * film without a matching day.
     */
    public static Boolean isValidShowIntent(MutablePair pair) {
        return PatchProxy.isSupport(new Object[]{pair}, null, quickRedirect, true, "005e6d82052cf24da03ef075a0c7c858", 4611686018427387904L, new Class[]{MutablePair.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{pair}, null, quickRedirect, true, "005e6d82052cf24da03ef075a0c7c858", new Class[]{MutablePair.class}, Boolean.class) : Boolean.valueOf(pair != null && pair.first != null);
    }

    @Override
    public rx.Observable<MutablePair<Show, Integer>> refresh() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "19fac3513e9542f91bd8607c8987355a", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "19fac3513e9542f91bd8607c8987355a", new Class[0], rx.Observable.class) : this.showSelectedSubject.filter((MutablePair<Show, Integer> pair) -> isValidShowIntent(pair)).doOnNext((MutablePair<Show, Integer> pair) -> onShowDateSelected(this, pair));
    }

    public static void onShowDateSelected(MovieShowPresenter movieShowPresenter, MutablePair pair) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, pair}, null, quickRedirect, true, "86e4b54023587316cc91c2f5fc84b7d3", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MutablePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, pair}, null, quickRedirect, true, "86e4b54023587316cc91c2f5fc84b7d3", new Class[]{MovieShowPresenter.class, MutablePair.class}, Void.TYPE);
            return;
        }
        Show show = (Show) pair.first;
        movieShowPresenter.bindPreInfo(show);
        // An empty list stands in before any show list has loaded, so both card blocks are cleared
        // instead of keeping old cards.
        movieShowPresenter.bindVipCards(movieShowPresenter.cinemaShowList != null ? movieShowPresenter.cinemaShowList.vipInfo : new ArrayList());
        movieShowPresenter.bindSuperVipCards(movieShowPresenter.cinemaShowList != null ? movieShowPresenter.cinemaShowList.cityCardInfo : new ArrayList());
        movieShowPresenter.bindShowSection(show);
        HashMap hashMap = new HashMap();
        // The strip position is zero-based and is logged one-based, so position 0 logs index 1.
        hashMap.put("index", Integer.valueOf(((Integer) pair.second).intValue() + 1));
        hashMap.put("show_date", show.getShowDate());
        MovieStatistics.sendClick("BID_MOVIE_SHOW_CLICK_DATE_ITEM", hashMap);
    }

    @Override
    public rx.Observable<List<PreInfo>> preInfos() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7b1f2301234c210194fc3d9d697bb1ea", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7b1f2301234c210194fc3d9d697bb1ea", new Class[0], rx.Observable.class) : this.preShowInfoBlock.preInfos().doOnNext((List<PreInfo> preInfos) -> onPreInfoClick(this, preInfos));
    }

    public static void onPreInfoClick(MovieShowPresenter movieShowPresenter, List list) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, list}, null, quickRedirect, true, "6e830be52af27c6d8c04494bd354f327", 4611686018427387904L, new Class[]{MovieShowPresenter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, list}, null, quickRedirect, true, "6e830be52af27c6d8c04494bd354f327", new Class[]{MovieShowPresenter.class, List.class}, Void.TYPE);
        } else {
            movieShowPresenter.confirmLeaveThenRun(() -> openPreInfo(movieShowPresenter, list));
        }
    }

    /**
     * Exactly one entry opens its page directly. Any other size, zero included, opens
     * PreferentialDialog, whose item taps each open that entry's page. The event is logged in both
     * cases.
     */
    public static void openPreInfo(MovieShowPresenter movieShowPresenter, List list) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, list}, null, quickRedirect, true, "85665003ba2bc99b914adba0b6427ae9", 4611686018427387904L, new Class[]{MovieShowPresenter.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, list}, null, quickRedirect, true, "85665003ba2bc99b914adba0b6427ae9", new Class[]{MovieShowPresenter.class, List.class}, Void.TYPE);
            return;
        }
        if (list.size() == 1) {
            movieShowPresenter.startActivity(MovieRouter.webPageIntent(((PreInfo) list.get(0)).getPreInfoUrl()));
        } else {
            PreferentialDialog preferentialDialog = new PreferentialDialog(movieShowPresenter.getActivity(), list);
            preferentialDialog.setClickListener((view, info) -> onPreInfoItemClick(movieShowPresenter, view, info));
            preferentialDialog.show();
        }
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_ACTIVITY", "activity_info");
    }

    public static void onPreInfoItemClick(MovieShowPresenter movieShowPresenter, View view, PreInfo preInfo) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, view, preInfo}, null, quickRedirect, true, "7430a367ab44545966c5e5f98116fd3b", 4611686018427387904L, new Class[]{MovieShowPresenter.class, View.class, PreInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, view, preInfo}, null, quickRedirect, true, "7430a367ab44545966c5e5f98116fd3b", new Class[]{MovieShowPresenter.class, View.class, PreInfo.class}, Void.TYPE);
        } else {
            movieShowPresenter.startActivity(MovieRouter.webPageIntent(preInfo.getPreInfoUrl()));
        }
    }

    @Override
    public rx.Observable<MovieShowVipInfo> vipInfo() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5a42ff4b6c730367732803a2bec4a393", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5a42ff4b6c730367732803a2bec4a393", new Class[0], rx.Observable.class) : this.vipCardTipBlock.vipInfo().doOnNext((MovieShowVipInfo info) -> onVipInfoClick(this, info));
    }

    public static void onVipInfoClick(MovieShowPresenter movieShowPresenter, MovieShowVipInfo movieShowVipInfo) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieShowVipInfo}, null, quickRedirect, true, "a1949edf656c914f73cee5cd9d62fe69", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieShowVipInfo}, null, quickRedirect, true, "a1949edf656c914f73cee5cd9d62fe69", new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.confirmLeaveThenRun(() -> openVipInfoWhenLoggedIn(movieShowPresenter, movieShowVipInfo));
        movieShowPresenter.trackModule("BID_MOVIE_SHOW_CLICK_FEATURE_CELL_CENTER_MEMER_CARD", "member_card");
    }

    public static void openVipInfoWhenLoggedIn(MovieShowPresenter movieShowPresenter, MovieShowVipInfo movieShowVipInfo) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieShowVipInfo}, null, quickRedirect, true, "33ff390f332a430ff401797207c8c65d", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieShowVipInfo}, null, quickRedirect, true, "33ff390f332a430ff401797207c8c65d", new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Void.TYPE);
        } else {
            movieShowPresenter.runWhenReady(() -> openVipInfo(movieShowPresenter, movieShowVipInfo));
        }
    }

    public static void openVipInfo(MovieShowPresenter movieShowPresenter, MovieShowVipInfo movieShowVipInfo) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieShowVipInfo}, null, quickRedirect, true, "ce99065d8babd0f9c38ec60472a15869", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieShowVipInfo}, null, quickRedirect, true, "ce99065d8babd0f9c38ec60472a15869", new Class[]{MovieShowPresenter.class, MovieShowVipInfo.class}, Void.TYPE);
        } else {
            movieShowPresenter.startActivity(MovieRouter.discountCardPageIntent(movieShowVipInfo.url, 3));
        }
    }

    @Override
    public rx.Observable<MovieShowSuperVipInfo> superVipInfo() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "553a4f18d74957e92dc86911e56b90ab", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "553a4f18d74957e92dc86911e56b90ab", new Class[0], rx.Observable.class) : this.superVipCardTipBlock.superVipInfo().doOnNext((MovieShowSuperVipInfo info) -> onSuperVipInfoClick(this, info));
    }

    public static void onSuperVipInfoClick(MovieShowPresenter movieShowPresenter, MovieShowSuperVipInfo movieShowSuperVipInfo) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieShowSuperVipInfo}, null, quickRedirect, true, "d35ed48bc24c07fb3ccbba2ebdb34373", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowSuperVipInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieShowSuperVipInfo}, null, quickRedirect, true, "d35ed48bc24c07fb3ccbba2ebdb34373", new Class[]{MovieShowPresenter.class, MovieShowSuperVipInfo.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.runWhenReady(() -> openSuperVipCard(movieShowPresenter, movieShowSuperVipInfo));
        MovieStatistics.sendClick(CopyWriterManager.getInstance().getCopyWriterStringOr("b_wwak3p9l", "b_wwak3p9l"));
    }

    public static void openSuperVipCard(MovieShowPresenter movieShowPresenter, MovieShowSuperVipInfo movieShowSuperVipInfo) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieShowSuperVipInfo}, null, quickRedirect, true, "04934bb42d13af497d3be615a7e3d1d6", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieShowSuperVipInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieShowSuperVipInfo}, null, quickRedirect, true, "04934bb42d13af497d3be615a7e3d1d6", new Class[]{MovieShowPresenter.class, MovieShowSuperVipInfo.class}, Void.TYPE);
        } else {
            // Request code 101 makes onActivityResult rebind refreshHelper; the poiId is passed as
            // a string parameter.
            movieShowPresenter.startActivityForResult(MovieRouter.superVipCardPageIntent(movieShowSuperVipInfo.url, 3, "poiId", String.valueOf(movieShowPresenter.poiId)), 101);
        }
    }

    /**
     * Runs the action at once when logged in. Otherwise it hands navigate a callback that runs the
     * action only when navigate reports result code 1, so any other result drops it.
     */
    private void runWhenReady(rx.functions.Action0 action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, quickRedirect, false, "17c0babdb993b4bdaa866628083cb49b", 4611686018427387904L, new Class[]{rx.functions.Action0.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, quickRedirect, false, "17c0babdb993b4bdaa866628083cb49b", new Class[]{rx.functions.Action0.class}, Void.TYPE);
        } else if (!isLogin()) {
            navigate(resultCode -> runIfType1(action, resultCode));
        } else {
            action.call();
        }
    }

    public static void runIfType1(rx.functions.Action0 action, int resultCode) {
        if (PatchProxy.isSupport(new Object[]{action, new Integer(resultCode)}, null, quickRedirect, true, "4fa347e9006c976300e0043184df5595", 4611686018427387904L, new Class[]{rx.functions.Action0.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action, new Integer(resultCode)}, null, quickRedirect, true, "4fa347e9006c976300e0043184df5595", new Class[]{rx.functions.Action0.class, Integer.TYPE}, Void.TYPE);
        } else if (resultCode == 1) {
            action.call();
        }
    }

    @Override
    public rx.Observable<PList> load() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c95057df60367c91de7c33e542ba1569", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c95057df60367c91de7c33e542ba1569", new Class[0], rx.Observable.class) : this.plistClickSubject.doOnNext((PList pList) -> onPlistClick(this, pList));
    }

    /**
     * A session that allows selection opens seat selection with the current cinema id, the
     * selected film and the session, plus the migrate object, which may be null. Other sessions
     * toast their forbiddenTip. The click is logged in both cases.
     */
    public static void onPlistClick(MovieShowPresenter movieShowPresenter, PList pList) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, pList}, null, quickRedirect, true, "8daec10a5623e0fb644cf30ccc7b5f5a", 4611686018427387904L, new Class[]{MovieShowPresenter.class, PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, pList}, null, quickRedirect, true, "8daec10a5623e0fb644cf30ccc7b5f5a", new Class[]{MovieShowPresenter.class, PList.class}, Void.TYPE);
            return;
        }
        if (pList.allowsSelection()) {
            Intent seatSelectionWithMovieIntent = MovieRouter.seatSelectionWithMovieIntent(movieShowPresenter.cinemaId, movieShowPresenter.getSelectedMovie(), pList);
            seatSelectionWithMovieIntent.putExtra("simpleMigrate", movieShowPresenter.getMigrate());
            movieShowPresenter.startActivity(seatSelectionWithMovieIntent);
        } else {
            ToastUtils.showToast(movieShowPresenter.getActivity(), pList.forbiddenTip);
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("module_name", "show_item");
        hashMap.put("type", Integer.valueOf(pList.ticketStatus == 5 ? 1 : 0));
        MovieStatistics.sendClick("BID_MOVIE_SHOW_CLICK_MOVIE_SORT_ITEM", hashMap);
    }

    @Override
    public rx.Observable<MutablePair<MovieDeal, Integer>> dealWishes() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "406cd4ee3f98478354a0448ad302c351", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "406cd4ee3f98478354a0448ad302c351", new Class[0], rx.Observable.class) : this.dealBlock.dealWishes().doOnNext((MutablePair<MovieDeal, Integer> pair) -> onDealBuyClick(this, pair));
    }

    /**
     * The buy tap and the item tap open the same dealPayIntent for the current cinema; they differ
     * only in the logged event and module name.
     */
    public static void onDealBuyClick(MovieShowPresenter movieShowPresenter, MutablePair pair) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, pair}, null, quickRedirect, true, "2ee9cf001708ea3b5f82b28b7a24a150", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MutablePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, pair}, null, quickRedirect, true, "2ee9cf001708ea3b5f82b28b7a24a150", new Class[]{MovieShowPresenter.class, MutablePair.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.startActivity(MovieRouter.dealPayIntent((MovieDeal) pair.first, movieShowPresenter.cinemaId));
        movieShowPresenter.trackDealClick("BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM_BUY", "buy_btn ", ((Integer) pair.second).intValue(), ((MovieDeal) pair.first).dealId);
    }

    @Override
    public rx.Observable<MutablePair<MovieDeal, Integer>> dealClicks() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a06f1c488a5c84d48059d6a74aad5230", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a06f1c488a5c84d48059d6a74aad5230", new Class[0], rx.Observable.class) : this.dealBlock.dealClicks().doOnNext((MutablePair<MovieDeal, Integer> pair) -> onDealItemClick(this, pair));
    }

    public static void onDealItemClick(MovieShowPresenter movieShowPresenter, MutablePair pair) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, pair}, null, quickRedirect, true, "694b059f174d21e9c0c89d751562f3d4", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MutablePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, pair}, null, quickRedirect, true, "694b059f174d21e9c0c89d751562f3d4", new Class[]{MovieShowPresenter.class, MutablePair.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.startActivity(MovieRouter.dealPayIntent((MovieDeal) pair.first, movieShowPresenter.cinemaId));
        movieShowPresenter.trackDealClick("BID_MOVIE_SHOW_CLICK_DEAL_LIST_ITEM", "deal_item", ((Integer) pair.second).intValue(), ((MovieDeal) pair.first).dealId);
    }

    @Override
    public rx.Observable<Boolean> dealLoading() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "40b9708ebcb33493e6046c42db887e36", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "40b9708ebcb33493e6046c42db887e36", new Class[0], rx.Observable.class) : this.dealBlock.dealLoading().doOnNext((Boolean clicked) -> onDealMoreClick(clicked));
    }

    public static void onDealMoreClick(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, null, quickRedirect, true, "37aa231aa8c055c5860e8dd3dd655f51", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bool}, null, quickRedirect, true, "37aa231aa8c055c5860e8dd3dd655f51", new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("module_name", "more_deal_btn");
        MovieStatistics.sendClick("BID_MOVIE_SHOW_CLICK_DEAL_LIST_MORE", hashMap);
    }

    @Override
    public rx.Observable<MovieCinema> cinemas() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7d7ac0cb737fa0c74c0137ac5f615a75", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7d7ac0cb737fa0c74c0137ac5f615a75", new Class[0], rx.Observable.class) : this.recommendCinemaSubject.doOnNext((MovieCinema movieCinema) -> onRecommendCinemaClick(this, movieCinema));
    }

    public static void onRecommendCinemaClick(MovieShowPresenter movieShowPresenter, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "3ab350b4d5970ed856bd8a2e1b89efcb", 4611686018427387904L, new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieShowPresenter, movieCinema}, null, quickRedirect, true, "3ab350b4d5970ed856bd8a2e1b89efcb", new Class[]{MovieShowPresenter.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        movieShowPresenter.startActivity(MovieRouter.cinemaPoiIntent(movieCinema.cinemaId, movieCinema.poiId));
        HashMap hashMap = new HashMap();
        hashMap.put("cinema_id", Long.valueOf(movieCinema.cinemaId));
        MovieStatistics.sendClick("BID_MOVIE_SHOW_CLICK_SHOW_RECOMMEND_CINEAM_ITEM", hashMap);
    }
}
