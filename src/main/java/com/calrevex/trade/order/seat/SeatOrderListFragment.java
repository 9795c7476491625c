/*
 * Shows the user's seat orders in a pull-to-refresh list and sends clicks on an order to payment,
 * detail, review, cinema, movie, refund or deletion flows. Loading runs through refreshSubject:
 * each Boolean pushed into it passes through a chain built in subscribeOrders, which requests the
 * list on the io scheduler and handles the result or error on the main thread. onCreate must
 * create the adapter and subscribe that chain before onCreateView pushes the first false, because
 * a PublishSubject drops values that arrive while nothing is subscribed. Each successful load
 * calls bindAdapter, which rebuilds the subscriptions to the adapter's click streams. backIn is
 * saved with the instance state and makes onStart reload once the fragment has been stopped.
 */
package com.calrevex.trade.order.seat;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calrevex.base.UserAccount;
import com.calrevex.base.util.PopupUtils;
import com.calrevex.base.view.popup.LoadingDialog;
import com.calrevex.trade.R;
import com.calrevex.trade.loadingview.LoadingViewHelper;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.ServerException;
import com.meituan.android.movie.tradebase.StatisticsFragment;
import com.meituan.android.movie.tradebase.common.RxTransformers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.view.EndorseDescDialog;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.show.intent.MutablePair;
import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.TradeUtils;
import com.meituan.android.movie.tradebase.util.rx.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SeatOrderListFragment extends StatisticsFragment implements AbsListView.OnScrollListener {
    /**
     * Passed to every PatchProxy.isSupport guard in the class; when a guard returns true, the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ListView listView;
    /**
     * Created in initAdapter and handed to listView in onCreateView; released when initAdapter
     * replaces it and again in onDestroy.
     */
    SeatOrderListAdapter adapter;
    protected MovieOrderService orderService;
    protected MovieLoadingLayoutBase loadingLayout;
    /**
     * Created on the first showProgress call and reused after that, so its non-cancelable settings
     * are applied only once.
     */
    private LoadingDialog progressPopup;
    /**
     * Null until onCreateView builds it from movie_theme; the server error dialog and
     * EndorseDescDialog are both created with it.
     */
    public ContextThemeWrapper themeContext;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Each value triggers one list load and is passed as the refresh flag to getSeatOrderList.
     * onCreateView pushes false; retry, pull-to-refresh, login success and onStart after a stop
     * all push true.
     */
    protected rx.subjects.PublishSubject<Boolean> refreshSubject;
    /**
     * Holds the click-stream subscriptions made by bindAdapter; the whole composite is replaced on
     * each bind.
     */
    protected rx.subscriptions.CompositeSubscription adapterSubscriptions;
    /**
     * Holds the load chain and any pending delete request, so unsubscribing it in subscribeOrders
     * or onDestroy cancels both.
     */
    protected rx.subscriptions.CompositeSubscription loadSubscription;
    /**
     * Starts false and becomes true in onStop. It is saved under the key "backIn" so that a
     * recreated fragment still knows it has already been shown once.
     */
    public boolean backIn;

    /**
     * Sets up the service, the subject and two empty composites here, before any view exists, so
     * that onCreate can subscribe the load chain right away.
     */
    public SeatOrderListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52e476610c7f9f6f6b154bd95aa3aea0", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52e476610c7f9f6f6b154bd95aa3aea0", new Class[0], Void.TYPE);
        } else {
            this.orderService = MovieOrderService.getInstance();
            this.refreshSubject = rx.subjects.PublishSubject.create();
            this.adapterSubscriptions = new rx.subscriptions.CompositeSubscription();
            this.loadSubscription = new rx.subscriptions.CompositeSubscription();
            this.backIn = false;
        }
    }

    /**
     * Subscribes the load chain early so the false pushed later by onCreateView has a subscriber.
     * Example: on a first launch backIn stays false and only that initial load runs; after
     * rotation backIn is read back from the bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "03fe80bf363a27b2135ff1c94d8d4958", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "03fe80bf363a27b2135ff1c94d8d4958", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the Edit/Complete item cannot
        // appear.
        setHasOptionsMenu(true);
        // The adapter has to exist before onCreateView hands it to listView; the load chain has to
        // be subscribed before onCreateView emits on refreshSubject.
        initAdapter();
        subscribeOrders();
        if (savedInstanceState != null) {
            this.backIn = savedInstanceState.getBoolean("backIn", false);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4af3f3a05f662fee780b90f8f02124d1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4af3f3a05f662fee780b90f8f02124d1", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // After any stop, the next onStart pushes true into refreshSubject and the list is fetched
        // again with refresh set.
        this.backIn = true;
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca9116dd127a96efb6e8f81f161d0aa4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca9116dd127a96efb6e8f81f161d0aa4", new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // On the first start backIn is false, so only the load requested in onCreateView runs;
        // this prevents a second request on the same start.
        if (this.backIn) {
            reloadOrders();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "00fd84198f0f85b632e5aa8e1b717fb8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "00fd84198f0f85b632e5aa8e1b717fb8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Written before the super call so the flag is in the same bundle that onCreate reads
        // back.
        outState.putBoolean("backIn", this.backIn);
        super.onSaveInstanceState(outState);
    }

    /**
     * An unsubscribed CompositeSubscription cannot take new members, so the old one is released
     * and a fresh composite is created before the chain is added again.
     */
    public void subscribeOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d519885b44bf095399b01cded14f02c9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d519885b44bf095399b01cded14f02c9", new Class[0], Void.TYPE);
            return;
        }
        this.loadSubscription.unsubscribe();
        this.loadSubscription = new rx.subscriptions.CompositeSubscription();
        // The chain runs a doOnNext on the emitting thread, then a flatMap on io that yields the
        // request Observable, then a doOnNext and a doOnError on the main thread. Its stage types
        // match showContent (Boolean), requestOrders (Boolean to Observable), onOrdersLoaded
        // (List) and onLoadError (Throwable). retry() subscribes to refreshSubject again after an
        // error, so later pushes still load. The final subscriber is empty, so all the work
        // happens in the side-effect stages.
        this.loadSubscription.add(this.refreshSubject.doOnNext(BooleanHandler.create(this)).observeOn(rx.schedulers.Schedulers.io()).flatMap(SeatOrderFlagFunc.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(SeatOrderListConsumer.create(this)).doOnError(SeatOrderErrorConsumer.create(this)).retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
    }

    private void showContent(Boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{refresh}, this, changeQuickRedirect, false, "a2044c2e8dd283fed4a3c192118baf92", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refresh}, this, changeQuickRedirect, false, "a2044c2e8dd283fed4a3c192118baf92", new Class[]{Boolean.class}, Void.TYPE);
            return;
        }
        // Leaves the layout state alone only when this is a refresh and the swipe spinner is
        // already running. Example: a pull gesture gives true with isRefreshing true, so nothing
        // changes; the error-retry click gives true with no spinner, so the state is set to 0; the
        // initial false always sets 0.
        if (!refresh.booleanValue() || !this.refreshLayout.isRefreshing()) {
            this.loadingLayout.setState(0);
        }
    }

    /**
     * Passes the flag straight to the service. The returned Observable is subscribed inside the
     * flatMap, so the request runs on the io scheduler.
     */
    private rx.Observable requestOrders(Boolean refresh) {
        return PatchProxy.isSupport(new Object[]{refresh}, this, changeQuickRedirect, false, "757cf5b5a7dc6a9c6871c5fb813747a3", 4611686018427387904L, new Class[]{Boolean.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{refresh}, this, changeQuickRedirect, false, "757cf5b5a7dc6a9c6871c5fb813747a3", new Class[]{Boolean.class}, rx.Observable.class) : this.orderService.getSeatOrderList(refresh.booleanValue());
    }

    private void onOrdersLoaded(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "f96c7af2670559ecd13bafa928962e01", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "f96c7af2670559ecd13bafa928962e01", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The adapter receives the list even when it is null or empty, so rows from earlier loads
        // are replaced.
        this.adapter.setOrders(list);
        // A non-empty list sets state 1 and rebuilds the options menu, because onCreateOptionsMenu
        // adds the Edit item only when the adapter has rows. A null or empty list sets state 2
        // instead.
        if (list != null && list.size() > 0) {
            this.loadingLayout.setState(1);
            getActivity().invalidateOptionsMenu();
        } else {
            this.loadingLayout.setState(2);
        }
        // The spinner is stopped on both branches, whichever of them started it.
        this.refreshLayout.setRefreshing(false);
        // Re-binds the click streams after every load; bindAdapter first drops the previous
        // subscriptions, so listeners are not duplicated.
        bindAdapter(this.adapter);
    }

    private void onLoadError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "b06a2fc9cc216990cc834a8080f7e51a", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "b06a2fc9cc216990cc834a8080f7e51a", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // If rows are already shown, they stay and only a snackbar appears; state 3 is set only
        // when the adapter has nothing to show.
        CodeLogger.logError(getActivity().getClass(), "load seat order list", throwable);
        if (this.adapter.getCount() > 0) {
            SnackbarUtils.showMessage(this.listView, getString(R.string.movie_loading_fail_try_afterwhile));
        } else {
            this.loadingLayout.setState(3);
        }
        this.refreshLayout.setRefreshing(false);
        // Runs after the layout update, so a server error dialog can appear over either the kept
        // rows or state 3.
        handleApiError(throwable);
    }

    public void handleApiError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "73d550ab3a931f02556f64017703c1fe", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "73d550ab3a931f02556f64017703c1fe", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // ErrorUtils.findCause looks for a ServerException for e. Only when one is found is a
        // dialog built; for any other throwable, the snackbar or state 3 from onLoadError is all
        // the user sees.
        ServerException ex = ErrorUtils.findCause(e, ServerException.class);
        if (ex != null) {
            new ErrorDialogHelper.Builder(getActivity()).setContext(this.themeContext).setError(ex).setConfirmListener(SeatOrderSelectCallback.create(this)).build().showError();
        }
    }

    private void requireLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ae1b39bc0c69f7ecf564434267e811e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ae1b39bc0c69f7ecf564434267e811e", new Class[0], Void.TYPE);
        } else {
            // The callback built from this fragment is given the logged-in MYUserInfo, the same
            // type that onLoginSuccess takes through invokeOnLoginSuccess.
            UserAccount.getInstance().login(getActivity(), SeatOrderUserConsumer.create(this));
        }
    }

    private void onLoginSuccess(MYUserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "dec5655480782fddadb18fe34b2f4e2d", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "dec5655480782fddadb18fe34b2f4e2d", new Class[]{MYUserInfo.class}, Void.TYPE);
            return;
        }
        // Sets state 0 and starts the spinner before reloading. Because isRefreshing is then true,
        // the reload's refresh=true skips the state reset in showContent.
        this.loadingLayout.setState(0);
        this.refreshLayout.setRefreshing(true);
        reloadOrders();
    }

    public void initAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64f89e6662b91aff8b718c59631f27b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64f89e6662b91aff8b718c59631f27b9", new Class[0], Void.TYPE);
            return;
        }
        // The old adapter is released before the reference is overwritten; on the first call
        // adapter is null and nothing is released.
        if (this.adapter != null) {
            this.adapter.release();
        }
        this.adapter = new SeatOrderListAdapter(getActivity());
    }

    private void bindAdapter(SeatOrderListAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "305ae653dfbbdb47431245025a014664", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "305ae653dfbbdb47431245025a014664", new Class[]{SeatOrderListAdapter.class}, Void.TYPE);
            return;
        }
        // Disposes the streams bound to the previous load before subscribing again, so each click
        // is handled by one set of listeners.
        this.adapterSubscriptions.unsubscribe();
        this.adapterSubscriptions = new rx.subscriptions.CompositeSubscription();
        // retry() keeps the migrate-click stream alive after an error, and SafeActionSubscriber
        // wraps the handler with StackTracePrinter for errors.
        this.adapterSubscriptions.add(adapter.migrateClickIntent().retry().subscribe(new SafeActionSubscriber(SeatOrderConsumer.create(this), StackTracePrinter.getInstance())));
        // The error action is empty, so an error here ends the action-click stream silently until
        // the next bindAdapter.
        this.adapterSubscriptions.add(adapter.actionClickIntent().subscribe(OrderUpdateHandler.create(this), rx.functions.Actions.empty()));
        // The stages follow the same thread pattern as the load chain: a doOnNext on the click
        // thread, then a flatMap on the io scheduler that yields an Observable, then a doOnNext
        // and a doOnError on the main thread. The stage types match showEndorseWaiting,
        // requestEndorse, onEndorseResult and onEndorseError. retry() keeps later clicks working
        // after a failed request.
        this.adapterSubscriptions.add(adapter.refundClickIntent().doOnNext(OrderSyncHandler.create(this)).observeOn(RxSchedulers.getIoScheduler()).flatMap(OrderMapper.create(this)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(IntentHandler.create(this)).doOnError(ErrorNotifier.create(this)).retry().subscribe());
        this.adapterSubscriptions.add(adapter.iconClickIntent().subscribe(OrderChangeHandler.create(this), rx.functions.Actions.empty()));
        // The detail handler is built with the adapter as well as the fragment, which matches the
        // two parameters of handleOrderAction.
        this.adapterSubscriptions.add(adapter.detailClickIntent().doOnNext(SeatOrderAction.create(this, adapter)).doOnError(ErrorAction.create(this)).retry().subscribe());
    }

    private void openCinema(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "9746af3d4d39d970d4c29b4ebb990709", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "9746af3d4d39d970d4c29b4ebb990709", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // Needs both order.getCinema() and its id; the cinema page is opened by id only.
            startActivity(MovieRouter.poiCinemaIntent(order.getCinema().getId()));
        }
    }

    private void openMovie(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "c93834724d5824f409731fe2a4aedfe4", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "c93834724d5824f409731fe2a4aedfe4", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // Passes the movie id together with the order's movie name to the detail route.
            startActivity(MovieRouter.movieDetailIntent(order.getMovie().getId(), order.getMovieName()));
        }
    }

    private void showEndorseWaiting(MovieSeatOrder ignored) {
        if (PatchProxy.isSupport(new Object[]{ignored}, this, changeQuickRedirect, false, "92bfbbb54c299353aad54a173ed2bac3", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ignored}, this, changeQuickRedirect, false, "92bfbbb54c299353aad54a173ed2bac3", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // The order argument is not used; the same copywriter wait message is shown for every
            // order.
            showProgress(CopyWriterManager.getInstance().getString(R.string.movie_order_endorse_wait_a_minute));
        }
    }

    private rx.Observable requestEndorse(MovieSeatOrder order) {
        // Returns the service Observable unsubscribed; the caller's flatMap subscribes it on the
        // io scheduler.
        return PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "070fcd5571ae606043b719e512706870", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "070fcd5571ae606043b719e512706870", new Class[]{MovieSeatOrder.class}, rx.Observable.class) : this.orderService.getEndorsementDescByOrder(order);
    }

    private void openRefund(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "4093f115f9d1f8be850dc8b142502a8a", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "4093f115f9d1f8be850dc8b142502a8a", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else if (order.getOrderStatus() == 100 && !order.getRefund().isAllowRefund()) {
            if (!TextUtils.isEmpty(order.getRefund().getNotAllowRefundReason())) {
                Toast.makeText(getActivity(), order.getRefund().getNotAllowRefundReason(), 1).show();
            }
        } else if (!TextUtils.isEmpty(order.getRefund().getRefundDetailUrl())) {
            // Started for a result with request code 99; an empty URL opens nothing.
            startActivityForResult(MovieRouter.webPageIntent(order.getRefund().getRefundDetailUrl()), 99);
        }
    }

    private void handleOrderAction(SeatOrderListAdapter listAdapter, MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{listAdapter, order}, this, changeQuickRedirect, false, "fbccf63c014f0aaff79e4cb58791a1d7", 4611686018427387904L, new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listAdapter, order}, this, changeQuickRedirect, false, "fbccf63c014f0aaff79e4cb58791a1d7", new Class[]{SeatOrderListAdapter.class, MovieSeatOrder.class}, Void.TYPE);
        } else if (listAdapter.isEditMode()) {
            confirmDelete(order);
        } else if (order.getOrderStatus() == 300) {
            if (order.getMovie() != null) {
                startActivity(MovieRouter.movieReviewIntent(order.getMovie().getId()));
            }
        } else if (order.getOrderStatus() == 200) {
            startActivity(MovieRouter.paySeatIntent(order.getId()));
        } else {
            startActivity(MovieRouter.seatOrderDetailIntent(order.getId()));
        }
    }

    private void logClickError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "de6b567ac40da5bc0a8ce06ef2f03a6b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "de6b567ac40da5bc0a8ce06ef2f03a6b", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Logs under the host activity's class with a fixed tag, so click errors can be told
            // apart from load errors.
            CodeLogger.logError(getActivity().getClass(), "click seat order list", error);
        }
    }

    public void onEndorseResult(MutablePair<MovieTicketEndorsementDesc, MovieSeatOrder> descAndOrder) {
        if (PatchProxy.isSupport(new Object[]{descAndOrder}, this, changeQuickRedirect, false, "cb0e28d3d0561ff64ae61ca8b55b9fe6", 4611686018427387904L, new Class[]{MutablePair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{descAndOrder}, this, changeQuickRedirect, false, "cb0e28d3d0561ff64ae61ca8b55b9fe6", new Class[]{MutablePair.class}, Void.TYPE);
            return;
        }
        // The progress dialog is hidden first so that neither the alert nor the dialog opens on
        // top of it.
        hideProgress();
        MovieTicketEndorsementDesc desc = descAndOrder.first;
        MovieSeatOrder order = descAndOrder.second;
        // When the order is refused, the deny reason is shown in an alert with an empty title, and
        // the method then falls through to reloadOrders.
        if (!desc.isAllow()) {
            TradeUtils.showAlertDialog(getActivity(), "", desc.getDenyReason(), CopyWriterManager.getInstance().getString(com.meituan.android.movie.tradebase.R.string.movie_order_endorse_success_close));
        }
        // When the order is allowed, the endorsement dialog is shown and the method returns early,
        // so the list is not reloaded. Agree clicks are handled by an action built with the dialog
        // and the order.
        if (desc.isAllow()) {
            EndorseDescDialog endorseDialog = new EndorseDescDialog(this.themeContext, R.style.movie_order_success_dialog);
            endorseDialog.setEndorsementDesc(desc);
            endorseDialog.setSeatOrder(order);
            endorseDialog.show();
            endorseDialog.agreeClicks().doOnNext(OrderDetailAction.create(this, endorseDialog, order)).subscribe();
            return;
        }
        reloadOrders();
    }

    private void onEndorseDialogClosed(EndorseDescDialog endorseDialog, MovieSeatOrder order, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{endorseDialog, order, movieSeatOrder}, this, changeQuickRedirect, false, "a601cbbddeb36eb192b36f9166f28a65", 4611686018427387904L, new Class[]{EndorseDescDialog.class, MovieSeatOrder.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{endorseDialog, order, movieSeatOrder}, this, changeQuickRedirect, false, "a601cbbddeb36eb192b36f9166f28a65", new Class[]{EndorseDescDialog.class, MovieSeatOrder.class, MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // Dismisses only if the dialog is still showing.
        if (endorseDialog.isShowing()) {
            endorseDialog.dismiss();
        }
        // Nothing opens when the third argument is null. Otherwise the cinema page is built from
        // the first order's cinema, seat count and id, not from the third argument.
        if (movieSeatOrder != null) {
            Intent intent = MovieRouter.poiCinemaIntent(order.getCinema().getId());
            SimpleMigrate simpleMigrate = new SimpleMigrate();
            simpleMigrate.setSeatCount(order.getSeats().getCount());
            simpleMigrate.setSourceOrderId(order.getId());
            // The SimpleMigrate travels to the cinema page under the "simpleMigrate" extra.
            intent.putExtra("simpleMigrate", simpleMigrate);
            startActivity(intent);
        }
    }

    public void onEndorseError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "f917d56025e1ffb4d5ce66430ce83a7b", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "f917d56025e1ffb4d5ce66430ce83a7b", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Hides the wait dialog first, then shows a generic copywriter error toast; the throwable
        // itself is not logged or shown here.
        hideProgress();
        ToastUtils.showToast(getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_order_endorse_error_text));
    }

    public void showProgress(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "81220fd0009d6df0b3477961fb50d6e3", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "81220fd0009d6df0b3477961fb50d6e3", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Hides any dialog already showing so that a second call replaces its message instead of
        // stacking dialogs.
        hideProgress();
        if (this.progressPopup == null) {
            this.progressPopup = new LoadingDialog(getActivity());
            // The dialog can't be dismissed by a touch or by back; only hideProgress closes it.
            this.progressPopup.setCanceledOnTouchOutside(false);
            this.progressPopup.setCancelable(false);
        }
        // show() runs before setMessage, so the message is applied to a dialog that is already
        // visible.
        this.progressPopup.show();
        this.progressPopup.setMessage(message);
    }

    public void hideProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13dfd69e641849100726b64fbde68659", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13dfd69e641849100726b64fbde68659", new Class[0], Void.TYPE);
        } else if (this.progressPopup != null && this.progressPopup.isShowing()) {
            this.progressPopup.dismiss();
        }
    }

    public void confirmDelete(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "fbc88dc755f5df0c48bcfe177d45a89b", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "fbc88dc755f5df0c48bcfe177d45a89b", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // The confirm action is bound to this order, so onDeleteConfirmed receives the order
            // that was clicked and not the one under the dialog.
            PopupUtils.showDialog(getActivity(), CopyWriterManager.getInstance().getString(R.string.movie_really_delete), R.string.movie_delete, PopupConfirmAction.create(this, order));
        }
    }

    private void onDeleteConfirmed(MovieSeatOrder order, Object ignore) {
        if (PatchProxy.isSupport(new Object[]{order, ignore}, this, changeQuickRedirect, false, "d4403e7ed8bbace0b0bd8ced3eadc070", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, ignore}, this, changeQuickRedirect, false, "d4403e7ed8bbace0b0bd8ced3eadc070", new Class[]{MovieSeatOrder.class, Object.class}, Void.TYPE);
            return;
        }
        // The "removing" dialog stays up until onDeleteResult or onDeleteError hides it.
        showProgress(getString(R.string.movie_removing));
        deleteOrder(order);
    }

    public void deleteOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "87d417222fecd6403a106eb3e8443e18", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "87d417222fecd6403a106eb3e8443e18", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // The request is added to loadSubscription, so onDestroy, or a later subscribeOrders
            // call, cancels a pending delete. The mapped Boolean goes to an action bound to this
            // order, and errors go to a separate action.
            this.loadSubscription.add(this.orderService.deleteSeatOrder(order.getId()).compose(RxTransformers.observableTransformer()).map(DeleteResultMapper.getInstance()).subscribe(BooleanResultAction.create(this, order), FailureAction.create(this)));
        }
    }

    private static Boolean checkDeleteSuccess(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult result) {
        // Treats any id above zero as a successful delete. Example: id 42 gives true; id 0 or -1
        // gives false, and the row stays in the list.
        return PatchProxy.isSupport(new Object[]{result}, null, changeQuickRedirect, true, "38638a6bc1ae170204320766b71b4e35", 4611686018427387904L, new Class[]{SeatOrderDeleteResultWrapper.SeatOrderDeleteResult.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{result}, null, changeQuickRedirect, true, "38638a6bc1ae170204320766b71b4e35", new Class[]{SeatOrderDeleteResultWrapper.SeatOrderDeleteResult.class}, Boolean.class) : Boolean.valueOf(result.getId() > 0);
    }

    private void onDeleteResult(MovieSeatOrder order, Boolean deleted) {
        if (PatchProxy.isSupport(new Object[]{order, deleted}, this, changeQuickRedirect, false, "592bc3a33f4ef7603e554da438f33eb1", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, deleted}, this, changeQuickRedirect, false, "592bc3a33f4ef7603e554da438f33eb1", new Class[]{MovieSeatOrder.class, Boolean.class}, Void.TYPE);
            return;
        }
        // A false result leaves the row and shows no message.
        if (deleted.booleanValue()) {
            ((SeatOrderListAdapter) this.listView.getAdapter()).removeOrder(order);
            // Once the last row is removed, state 2 is set and the menu is rebuilt, so
            // onCreateOptionsMenu, which needs a count above 0, drops the Edit item.
            if (this.listView.getAdapter().isEmpty()) {
                this.loadingLayout.setState(2);
                getActivity().invalidateOptionsMenu();
            }
        }
        // Runs on both the true and false paths, so the removing dialog never stays open after a
        // result.
        hideProgress();
    }

    private void onDeleteError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "aaff7884b06acd20fc3de5e3d55bd550", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "aaff7884b06acd20fc3de5e3d55bd550", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Only hides the dialog; the list is left unchanged and no error is shown.
            hideProgress();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "657a5329944b5329b85390688579057f", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "657a5329944b5329b85390688579057f", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated with attachToRoot false, because the list is wrapped below and the outer
        // wrapper is what gets returned.
        this.listView = (ListView) inflater.inflate(R.layout.movie_fragment_orders, container, false);
        // A fresh Theme with movie_theme applied backs themeContext, so dialogs built from it use
        // that style and not the activity's theme.
        Resources.Theme theme = getResources().newTheme();
        theme.applyStyle(R.style.movie_theme, true);
        this.themeContext = new ContextThemeWrapper(getActivity(), theme);
        // The list is wrapped in the loading layout, which is wrapped in turn in the swipe layout;
        // refreshLayout is therefore the root view returned.
        this.loadingLayout = LoadingViewHelper.createLoadingLayout(this.listView, this.themeContext);
        this.refreshLayout = LoadingViewHelper.wrapInSwipeRefresh(this.loadingLayout);
        this.listView.setOnScrollListener(this);
        this.loadingLayout.setOnErrorLayoutClickListener(LoadingLayoutAction.create(this));
        this.refreshLayout.setOnRefreshListener(SeatOrderRefreshListener.create(this));
        // The adapter is set before the first emission, so onOrdersLoaded fills the list that is
        // already attached.
        this.listView.setAdapter(this.adapter);
        // The first load uses refresh=false, so showContent always moves the layout to state 0 for
        // it.
        this.refreshSubject.onNext(false);
        return this.refreshLayout;
    }

    private void onErrorRetry(MovieLoadingLayoutBase ignore) {
        if (PatchProxy.isSupport(new Object[]{ignore}, this, changeQuickRedirect, false, "cfc3e6df4a9c71c5ffab5b571ab3f012", 4611686018427387904L, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ignore}, this, changeQuickRedirect, false, "cfc3e6df4a9c71c5ffab5b571ab3f012", new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
        } else {
            // Uses refresh=true; with no spinner running, showContent still resets the layout to
            // state 0 before the request.
            this.refreshSubject.onNext(true);
        }
    }

    private void refreshOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3819071acd14d6adbe467267f10a3ce7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3819071acd14d6adbe467267f10a3ce7", new Class[0], Void.TYPE);
        } else {
            // Uses the same true as the pull gesture; because that gesture's spinner is already
            // running, showContent leaves the layout state alone.
            this.refreshSubject.onNext(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "516fba7d0567f809ec4168e59b955fdf", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "516fba7d0567f809ec4168e59b955fdf", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        // The listener is attached here, after onCreateView has assigned listView.
        this.listView.setOnItemClickListener(SeatOrderItemClickListener.create(this));
    }

    private void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (!PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "0d155ab61578451c8cd442511fbc13e6", 4611686018427387904L, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            // The item is cast straight to MovieSeatOrder. Unpaid orders go to payment and all
            // others to detail; unlike handleOrderAction, this uses isUnpaid and ignores edit
            // mode.
            MovieSeatOrder order = (MovieSeatOrder) adapterView.getAdapter().getItem(position);
            if (order.isUnpaid()) {
                startActivity(MovieRouter.paySeatIntent(order.getId()));
            } else {
                startActivity(MovieRouter.seatOrderDetailIntent(order.getId()));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, "0d155ab61578451c8cd442511fbc13e6", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (PatchProxy.isSupport(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "d50ef82c8ef1a2a60d906d879619104e", 4611686018427387904L, new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, menuInflater}, this, changeQuickRedirect, false, "d50ef82c8ef1a2a60d906d879619104e", new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        // The menu item is added only while the list has rows, so an empty or not yet loaded list
        // shows no Edit button.
        if (this.listView != null && this.listView.getAdapter() != null && this.listView.getAdapter().getCount() > 0) {
            menuInflater.inflate(R.menu.movie_menu_text, menu);
            MenuItem menuItem = menu.findItem(R.id.action_text);
            // The title reflects the adapter's current mode, so a rebuilt menu keeps showing
            // Complete during editing.
            if (this.listView != null && this.listView.getAdapter() != null && isEditMode()) {
                menuItem.setTitle(R.string.movie_complete);
            } else {
                menuItem.setTitle(R.string.movie_edit);
            }
            // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the item in the action
            // bar.
            menuItem.setShowAsAction(2);
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    public boolean isEditMode() {
        // Casts the list's adapter, so it needs listView to exist and to hold a
        // SeatOrderListAdapter.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ffbd7fe25f0e410e6a6857a7f7e754a", 4611686018427387904L, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ffbd7fe25f0e410e6a6857a7f7e754a", new Class[0], Boolean.TYPE)).booleanValue() : ((SeatOrderListAdapter) this.listView.getAdapter()).isEditMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "f8200a1c8af3bcd477e7f709e2d0645f", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "f8200a1c8af3bcd477e7f709e2d0645f", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        int itemId = item.getItemId();
        boolean handled = true;
        if (itemId == R.id.action_text) {
            // The next mode is chosen by comparing the current title with the movie_edit string.
            // Example: title "Edit" becomes "Complete" and edit mode turns on; any other title
            // turns edit mode off.
            if (item.getTitle().equals(getString(R.string.movie_edit))) {
                item.setTitle(R.string.movie_complete);
                if (this.listView != null && this.listView.getAdapter() != null) {
                    setEditMode(true);
                }
            } else {
                item.setTitle(R.string.movie_edit);
                if (this.listView != null && this.listView.getAdapter() != null) {
                    setEditMode(false);
                }
            }
        } else {
            // Items other than action_text are passed to the superclass, which decides the
            // returned value.
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void setEditMode(boolean isEdit) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isEdit ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "505b00beadc9d09ce16d869e85589a5c", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEdit ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "505b00beadc9d09ce16d869e85589a5c", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        ((SeatOrderListAdapter) this.listView.getAdapter()).setEditMode(isEdit);
        // Redraws the rows so they show or hide their edit-mode state.
        this.adapter.notifyDataSetChanged();
    }

    public void reloadOrders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "549c06d0f1f24f76d874818215df2151", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "549c06d0f1f24f76d874818215df2151", new Class[0], Void.TYPE);
        } else {
            // Same emission as refreshOrders; onStart and onLoginSuccess use it to refetch with
            // refresh set.
            this.refreshSubject.onNext(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "610499585335a3f7b311225a4cebfa50", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "610499585335a3f7b311225a4cebfa50", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Releases the adapter and cancels loads, pending deletes and click streams, so no
        // callback reaches the fragment after it is destroyed.
        if (this.adapter != null) {
            this.adapter.release();
        }
        this.loadSubscription.unsubscribe();
        this.adapterSubscriptions.unsubscribe();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "2f54549e73b7b0be413fb31f24bb019b", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, "2f54549e73b7b0be413fb31f24bb019b", new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Pull-to-refresh is enabled only when the list sits exactly at its top. Example: first
        // position 0 with top 0 enables it; scrolled by one pixel, the top is -1 and it stays
        // disabled; with no child views it is also disabled.
        boolean enable = false;
        if (this.listView != null && this.listView.getChildCount() > 0) {
            boolean firstItemVisible = this.listView.getFirstVisiblePosition() == 0;
            boolean topOfFirstItemVisible = this.listView.getChildAt(0).getTop() == 0;
            if (firstItemVisible && topOfFirstItemVisible) {
                enable = true;
            }
        }
        // Runs on every scroll callback, so the swipe gesture follows the scroll position.
        this.refreshLayout.setEnabled(enable);
    }

    // Entry points used by the listener classes of this package to reach the private handlers.
    public static Boolean invokeCheckDeleteSuccess(SeatOrderDeleteResultWrapper.SeatOrderDeleteResult result) {
        return checkDeleteSuccess(result);
    }

    public static void invokeRequireLogin(SeatOrderListFragment fragment) {
        // Lets the login consumer class reach the private requireLogin.
        fragment.requireLogin();
    }

    public static void invokeOnItemClick(SeatOrderListFragment fragment, AdapterView adapterView, View view, int position, long id) {
        // Forwards position and id unchanged; onItemClick reads the order from the AdapterView's
        // own adapter at that position.
        fragment.onItemClick(adapterView, view, position, id);
    }

    public static void invokeHandleOrderAction(SeatOrderListFragment fragment, SeatOrderListAdapter listAdapter, MovieSeatOrder order) {
        fragment.handleOrderAction(listAdapter, order);
    }

    public static void invokeOnLoginSuccess(SeatOrderListFragment fragment, MYUserInfo userInfo) {
        fragment.onLoginSuccess(userInfo);
    }

    public static void invokeOnErrorRetry(SeatOrderListFragment fragment, MovieLoadingLayoutBase layout) {
        fragment.onErrorRetry(layout);
    }

    public static void invokeOnEndorseDialogClosed(SeatOrderListFragment fragment, EndorseDescDialog endorseDialog, MovieSeatOrder order, MovieSeatOrder movieSeatOrder) {
        fragment.onEndorseDialogClosed(endorseDialog, order, movieSeatOrder);
    }

    public static void invokeOpenCinema(SeatOrderListFragment fragment, MovieSeatOrder order) {
        fragment.openCinema(order);
    }

    public static void invokeOnDeleteResult(SeatOrderListFragment fragment, MovieSeatOrder order, Boolean deleted) {
        // The order is the one bound when deleteOrder subscribed, not one read again from the
        // list.
        fragment.onDeleteResult(order, deleted);
    }

    public static void invokeOnDeleteConfirmed(SeatOrderListFragment fragment, MovieSeatOrder order, Object ignore) {
        fragment.onDeleteConfirmed(order, ignore);
    }

    public static void invokeOnEndorseResult(SeatOrderListFragment fragment, MutablePair descAndOrder) {
        fragment.onEndorseResult(descAndOrder);
    }

    public static void invokeShowContent(SeatOrderListFragment fragment, Boolean refresh) {
        fragment.showContent(refresh);
    }

    public static void invokeOnLoadError(SeatOrderListFragment fragment, Throwable throwable) {
        fragment.onLoadError(throwable);
    }

    public static void invokeOnOrdersLoaded(SeatOrderListFragment fragment, List list) {
        fragment.onOrdersLoaded(list);
    }

    public static rx.Observable invokeRequestOrders(SeatOrderListFragment fragment, Boolean refresh) {
        // Returns the service Observable unchanged, so the flatMap that calls this decides where
        // it is subscribed.
        return fragment.requestOrders(refresh);
    }

    public static void invokeRefreshOrders(SeatOrderListFragment fragment) {
        fragment.refreshOrders();
    }

    public static void invokeOpenMovie(SeatOrderListFragment fragment, MovieSeatOrder order) {
        fragment.openMovie(order);
    }

    public static void invokeOnEndorseError(SeatOrderListFragment fragment, Throwable error) {
        fragment.onEndorseError(error);
    }

    public static void invokeShowEndorseWaiting(SeatOrderListFragment fragment, MovieSeatOrder order) {
        // The order argument is passed on even though showEndorseWaiting does not read it.
        fragment.showEndorseWaiting(order);
    }

    public static void invokeLogClickError(SeatOrderListFragment fragment, Throwable error) {
        fragment.logClickError(error);
    }

    public static rx.Observable invokeRequestEndorse(SeatOrderListFragment fragment, MovieSeatOrder order) {
        return fragment.requestEndorse(order);
    }

    public static void invokeOnDeleteError(SeatOrderListFragment fragment, Throwable throwable) {
        fragment.onDeleteError(throwable);
    }

    public static void invokeOpenRefund(SeatOrderListFragment fragment, MovieSeatOrder order) {
        // Forwards to openRefund, whose status 100 check decides between the toast and the refund
        // page.
        fragment.openRefund(order);
    }
}
