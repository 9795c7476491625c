/*
 * Drives a screen that lists one cinema's deals in two sections, snackList and deriList.
 * initRouteParams inflates the pull-to-refresh list, reads the cinema id from the launching URI,
 * binds a MovieDealPresenter to this object and fires refreshSubject. Refresh emissions and pull
 * gestures go out as DealLoadRequest streams, and results come back through showDeals, showError
 * and showLoadError. showDeals stores the list, getAllItems flattens it into titled sections for a
 * new adapter, and each non-empty render fires loadSubject so the adapter-backed item and
 * selection streams are rebuilt. Tapping a deal opens its detail screen, with a login step first
 * when needed.
 */
package com.meituan.android.movie.tradebase.deal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.view.DealListAdapter;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.JsonUtils;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.route.RouteNavigator;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.CollectionUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Screen presenter for one cinema's deal list. It feeds refresh, load and click streams to a
 * MovieDealPresenter and renders the results it pushes back.
 */
public class CinemaDealPresenter
        extends ActivityDelegate<MovieBaseView>
        implements DealView {

    /**
     * Read from the intent URI in initRouteParams, and copied into every DealLoadRequest built
     * here.
     */
    public long cinemaId;

    public ListView listView;

    public DealListAdapter dealAdapter;

    private MovieDealPresenter dealLoader;

    /**
     * Last list handed to showDeals, possibly null; getAllItems and getDealItems derive everything
     * from it.
     */
    private MovieDealList dealList;

    private MovieCompatPullToRefreshView refreshView;

    private MovieLoadingLayoutBase loadingLayout;

    /**
     * Feeds payComplete. It is fired on start, on error-layout retry and by reloadDeals.
     */
    public rx.subjects.PublishSubject<Void> refreshSubject;

    /**
     * Fired once per non-empty render; observeData and observeCinemaSelection are built on it.
     */
    private rx.subjects.PublishSubject<Void> loadSubject;

    public CinemaDealPresenter(Activity activity) {
        super(activity, null);
        refreshSubject = rx.subjects.PublishSubject.create();
        loadSubject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void initRouteParams(Bundle savedInstanceState) {
        super.initRouteParams(savedInstanceState);
        setContentView(R.layout.movie_pulltorefresh_listview_in_loadlayout);
        loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        loadingLayout.setOnErrorLayoutClickListener(RetryClickListener.createListener(this));
        ((ViewStub) findViewById(R.id.stub_id)).inflate();
        refreshView = (MovieCompatPullToRefreshView) findViewById(R.id.inflated_id);
        listView = (ListView) refreshView.getRefreshableView();
        // Accepts any of three spellings of the cinema id key, with 0 as the default when none is
        // present.
        cinemaId = UriParamUtils.getLongParamFromKeys(getIntent().getData(), new String[]{"cinemaId", "cinemaid", "cinema_id"}, 0L);
        dealLoader = new MovieDealPresenter();
        dealLoader.setPresenter(this);
        // Fired last, after the loader is bound: a PublishSubject delivers only to subscribers
        // present at emission, so this first request reaches only subscriptions made by now.
        refreshSubject.onNext(null);
    }

    /**
     * Static form with the presenter passed in; the loading layout argument is not used.
     */
    public static void onErrorRetry(CinemaDealPresenter presenter, MovieLoadingLayoutBase loadingLayoutBase) {
        presenter.reloadDeals();
    }

    @Override
    public void showDeals(final MovieDealList dealList) {
        // Every result path, this one, showError and showLoadError, pushes false to the refresh
        // view.
        refreshView.subscribe(Observable.just(false));
        this.dealList = dealList;
        renderDeals(this.dealList);
        // Keeps the current title when the cinema name is missing or empty.
        if (dealList != null && dealList.cinemaInfo != null && !TextUtils.isEmpty(dealList.cinemaInfo.cinemaName)) {
            getActivity().setTitle(dealList.cinemaInfo.cinemaName);
        }
    }

    @Override
    public void showError(final Throwable throwable) {
        ToastUtils.showToast(getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_net_error_tips));
        refreshView.subscribe(Observable.just(false));
    }

    public void reloadDeals() {
        refreshSubject.onNext(null);
    }

    private void renderDeals(MovieDealList dealList) {
        // Skips all view work once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // getAllItems builds a new list on each call, so a non-null dealList with both sections
        // empty still gets state 2.
        if (dealList == null || CollectionUtils.isEmpty(getAllItems())) {
            if (loadingLayout != null) {
                loadingLayout.setState(2);
            }
            return;
        }
        // Assigned before loadSubject fires, so code that reacts to it and reads dealAdapter, as
        // loadAdapterItems and loadItemClicks do, sees this adapter.
        dealAdapter = new DealListAdapter(activity, getAllItems());
        loadSubject.onNext(null);
        listView.setAdapter(dealAdapter);
        if (loadingLayout != null) {
            loadingLayout.setState(1);
        }
        // report the position and id of every listed deal
        Map<String, Object> valueMap = new HashMap<>();
        List<MovieDeal> items = getDealItems();
        int[] indexArray = new int[items.size()];
        long[] dealIdArray = new long[items.size()];
        for (int i = 0; i < indexArray.length; i++) {
            // Positions are 1-based and count deals only, since getDealItems drops the section
            // titles. For example, deals 11 and 22 give index [1,2] and deal_id [11,22].
            indexArray[i] = i + 1;
            dealIdArray[i] = items.get(i).dealId;
        }
        valueMap.put("index", JsonUtils.toJson(indexArray));
        valueMap.put("deal_id", JsonUtils.toJson(dealIdArray));
        MovieStatistics.sendView(
                MovieStatistics.getText(getContext(), "BID_MOVIE_CINEMA_DEAL_LIST_VIEW_DEAL_ITEM"),
                valueMap);
    }

    public List<MovieDeal> getDealItems() {
        List<Object> items = getAllItems();
        List<MovieDeal> dealList = new ArrayList<>();
        for (Object item : items) {
            // Drops the section title strings and any other entry that is not a MovieDeal.
            if (item instanceof MovieDeal) {
                dealList.add((MovieDeal) item);
            }
        }
        return dealList;
    }

    public List<Object> getAllItems() {
        List<Object> objectList;
        if (dealList == null) {
            objectList = new ArrayList<>();
        } else {
            objectList = new ArrayList<>();
            // each non-empty section gets a title line followed by its items
            if (!CollectionUtils.isEmpty(dealList.snackList)) {
                // For example, 2 snacks and an empty deriList give [title, snack1, snack2]. With
                // both sections empty the result is empty, and renderDeals treats it as nothing to
                // show.
                objectList.add(CopyWriterManager.getInstance().getFormattedString(R.string.movie_cinema_deals_snack, dealList.snackList.size()));
                objectList.addAll(dealList.snackList);
            }
            if (!CollectionUtils.isEmpty(dealList.deriList)) {
                objectList.add(CopyWriterManager.getInstance().getFormattedString(R.string.movie_cinema_deals_around_goods, dealList.deriList.size()));
                objectList.addAll(dealList.deriList);
            }
        }
        return objectList;
    }

    @Override
    public void showLoadError(final Throwable throwable) {
        // Unlike showError, no toast is shown here; the loading layout switches to state 3
        // instead.
        refreshView.subscribe(Observable.just(false));
        if (loadingLayout != null) {
            loadingLayout.setState(3);
        }
    }

    @Override
    public Observable<MovieDealPresenter.DealLoadRequest> payComplete() {
        // Each refreshSubject emission runs DealVoidAction and is then flat-mapped through
        // DealVoidFunc into the request stream.
        return refreshSubject.doOnNext(DealVoidAction.create(this)).flatMap(DealVoidFunc.create(this));
    }

    /**
     * Static form taking the presenter explicitly. loadingLayout is null-checked because it is
     * only set in initRouteParams.
     */
    public static void resetLoadingState(CinemaDealPresenter presenter, Void event) {
        if (presenter.loadingLayout != null) {
            presenter.loadingLayout.setState(0);
        }
    }

    public static Observable buildLoadRequest(CinemaDealPresenter presenter, Void event) {
        // Builds a request with flag false, where buildNextRequest uses true.
        return Observable.just(new MovieDealPresenter.DealLoadRequest(presenter.cinemaId, false));
    }

    public static Observable loadAdapterItems(CinemaDealPresenter presenter, Void event) {
        // Reads dealAdapter at call time; it stays null until renderDeals has shown a non-empty
        // list.
        return presenter.dealAdapter.observeData();
    }

    @Override
    public Observable<MovieDeal> observeData() {
        // Each loadSubject emission is flat-mapped through DealVoidMapFunc, and every deal that
        // results passes through DealItemAction.
        return loadSubject.flatMap(DealVoidMapFunc.create(this)).doOnNext(DealItemAction.create(this));
    }

    public static void openDealDetail(final CinemaDealPresenter presenter, final MovieDeal deal) {
        // A logged-in user goes straight to the detail screen built from the deal and this cinema
        // id.
        if (presenter.isLogin()) {
            presenter.startActivity(MovieRouter.dealDetailIntent(deal, presenter.cinemaId));
        } else {
            // log in first, then open the deal once login succeeded
            MovieRouter.login(presenter.getActivity(), new RouteNavigator() {

                @Override
                public void navigate(int status) {
                    // Any other status leaves the user on the list.
                    if (status == 1) {
                        presenter.startActivity(MovieRouter.dealDetailIntent(deal, presenter.cinemaId));
                    }
                }
            });
        }
    }

    public static Object buildNextRequest(CinemaDealPresenter presenter, Object event) {
        // Ignores the event; every call builds a new request with flag true.
        return new MovieDealPresenter.DealLoadRequest(presenter.cinemaId, true);
    }

    @Override
    public Observable<MovieDealPresenter.DealLoadRequest> observeResult() {
        // Each pull-to-refresh event becomes a request through DealObjectFunc.
        return refreshView.getRefreshEvents().map(DealObjectFunc.create(this));
    }

    public static Observable loadItemClicks(CinemaDealPresenter presenter, Void event) {
        // Like loadAdapterItems, this needs an adapter from a non-empty render.
        return presenter.dealAdapter.observeCinemaSelection();
    }

    @Override
    public Observable<MovieDeal> observeCinemaSelection() {
        return loadSubject.flatMap(DealVoidEmitFunc.create(this)).doOnNext(DealResultAction.create(this));
    }

    public static void routeToDeal(CinemaDealPresenter presenter, MovieDeal deal) {
        // Unlike openDealDetail, this opens the detail screen without a login check.
        presenter.startActivity(MovieRouter.dealDetailIntent(deal, presenter.cinemaId));
    }

    @Override
    public void onDestroy() {
        // Releases the loader only here: a released one would load nothing on a later retry or
        // refresh.
        dealLoader.release();
        super.onDestroy();
    }
}
