/*
 * Runs a pull-to-refresh list of fan-meeting shows inside an activity. initRouteParams builds the
 * views, reads the cinema id from the route URI and starts the first fetch. Each fetch from
 * FansMeetingService passes through the single transformer, and its result goes to listener
 * classes that call back into this class's static methods. Success installs a new adapter; an
 * error shows a toast and, during the first load, the error layout. Retry and pull-to-refresh both
 * fetch again. Every fetch subscription is collected and unsubscribed in onDestroy.
 */
package com.meituan.android.movie.tradebase.fansmeeting;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewStub;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.model.MovieApiException;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;

import rx.Subscription;

public class FansMeetingPresenter extends ActivityDelegate<MovieBaseView> {

    /**
     * Public and not set by this class, so fetches send its default 0 unless a caller sets it; a
     * value set after initRouteParams only affects later refreshes.
     */
    public long movieId;
    public long cinemaId;
    public RecyclerView recyclerView;
    public MovieLoadingLayoutBase loadingLayout;
    public MovieCompatPullToRefreshView refreshView;
    /**
     * Holds every fetch subscription so onDestroy can cancel them all at once.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;

    public FansMeetingPresenter(Activity activity) {
        super(activity, null);
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void initRouteParams(Bundle savedInstanceState) {
        super.initRouteParams(savedInstanceState);
        // Content view must be set before findViewById, and the stub inflated before the views it
        // holds are looked up.
        setContentView(R.layout.movie_pulltorefresh_recyclerview_in_loadlayout);
        ViewStub stub = (ViewStub) findViewById(R.id.stub_id);
        stub.inflate();

        loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
        loadingLayout.setOnErrorLayoutClickListener(RetryClickListener.createErrorClickListener(this));
        refreshView = (MovieCompatPullToRefreshView) findViewById(R.id.inflated_id);
        // Pull gestures trigger onRefreshEvent; errors on the refresh stream go to an empty action
        // and are dropped.
        refreshView.getRefreshEvents().subscribe(RefreshEventListener
                .createRefreshListener(this), rx.functions.Actions.empty());

        recyclerView = (RecyclerView) refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(null, RecyclerView.VERTICAL, false));
        // Looks the id up under both spellings of the key and falls back to 0.
        this.cinemaId = UriParamUtils.getLongParamFromKeys(getRouteUri(), new String[]{"cinemaId", "cinemaid"}, 0L);
        startLoading();
    }

    private void startLoading() {
        loadingLayout.setState(0); // show local loading view.
        loadFansMeetings();

    }

    private void loadFansMeetings() {

        // Results come back through FansMeetingLoadListener and errors through LoadErrorListener.
        Subscription subscription = FansMeetingService.getInstance()
                .fetchFansMeeting(movieId, cinemaId)
                .compose(RxSchedulers.<MovieFansMeeting>singleTransformer())
                .subscribe(FansMeetingLoadListener.createDataListener(this),
                        LoadErrorListener.createErrorListener(this));
        // Kept so onDestroy can unsubscribe pending fetches.
        subscriptions.add(subscription);
    }

    /**
     * Each result replaces the whole adapter rather than updating the old one.
     */
    public static void showFansMeetings(FansMeetingPresenter presenter, MovieFansMeeting fansMeeting) {
        FansMeetingAdapter adapter = new FansMeetingAdapter(fansMeeting);
        adapter.setShowActionListener(ShowNavigationListener.createShowListener(presenter));
        presenter.recyclerView.setAdapter(adapter);
        // Pushes false to the refresh view, as handleError also does, so a pull ends on both
        // success and failure.
        presenter.refreshView.subscribe(rx.Observable.just(false));
        // data arrived: leave the loading state
        presenter.loadingLayout.setState(1);
    }

    /**
     * Takes the message from a MovieApiException's description. For any other throwable, or a null
     * or empty description, it uses the network-error string.
     */
    private void handleError(Throwable e) {
        String errorTip = null;
        if (e instanceof MovieApiException) {
            MovieApiException apiException = (MovieApiException) e;
            errorTip = apiException.getDescription();
        }
        errorTip = TextUtils.isEmpty(errorTip) ? CopyWriterManager.getInstance()
                .getString(R.string.movie_net_error_tips) : errorTip;

        ToastUtils.showToast(getActivity(), errorTip);
        refreshView.subscribe(rx.Observable.just(false));
        // only a failure of the initial load switches the layout to the error state
        if (loadingLayout.getState() == 0) {
            loadingLayout.setState(3);
        }
    }

    @Override
    public void onRestart() {
        // Pending fetches keep running across a restart.
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes every pending fetch once the activity is destroyed.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public static void navigateToShow(FansMeetingPresenter presenter, MovieFansMeeting.Show show) {
        // Opens seat selection for the show's sequence number and this screen's cinema id.
        presenter.startActivity(
                MovieRouter.selectSeatIntent(show.getSeqNo(), "", presenter.cinemaId));
    }

    public static void onLoadError(FansMeetingPresenter presenter, Throwable throwable) {
        presenter.handleError(throwable);
    }

    /**
     * Retry goes through startLoading, so the layout returns to state 0 and a second failure shows
     * the error layout again.
     */
    public static void onErrorLayoutClick(FansMeetingPresenter presenter, MovieLoadingLayoutBase view) {
        presenter.startLoading();
    }

    /**
     * A refresh bypasses startLoading, so the layout state is unchanged while the fetch runs.
     */
    public static void onRefreshEvent(FansMeetingPresenter presenter, Object obj) {
        presenter.loadFansMeetings();
    }
}
