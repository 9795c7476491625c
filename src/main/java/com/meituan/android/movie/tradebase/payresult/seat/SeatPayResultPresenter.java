/*
 * Connects a SeatPayResultView to seat-order data through RxJava chains. setPresenter hands the
 * view to the superclass and then subscribes to two view streams: ids from payComplete go through
 * refreshOrderById, and items from observeResult go to SeatOrderAction. Other entry points do
 * three things: fetch a MovieSeatOrder by id through fetchSeatOrder, poll an order with
 * pollOrderStatus, or ask orderService for related-order status. Fetched orders end in the view's
 * showSeatOrder. Errors end in showLoadError or showError together with a CodeLogger entry, or are
 * only logged. The Action1 and Func1 classes beside this one just forward into its static methods.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Actions;

/**
 * Here the inherited presenter field holds the SeatPayResultView, and the static helpers reach it
 * as seatPayResultPresenter.presenter.
 */
public class SeatPayResultPresenter extends PresenterHolder<SeatPayResultView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * orderService is read only in subscribeRelatedOrder, and seatService only in fetchSeatOrder.
     */
    public MovieOrderService orderService;
    public MovieSeatService seatService;

    public SeatPayResultPresenter() {
        // Every method in this class starts with the same check: when PatchProxy.isSupport finds a
        // patch, accessDispatch runs in place of the body. For this constructor that means an
        // early return, and both service fields stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e93aadcfa88809af8a11cb2760958db4", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e93aadcfa88809af8a11cb2760958db4", new Class[0], Void.TYPE);
            return;
        }
        this.orderService = MovieOrderService.getInstance();
        this.seatService = MovieSeatService.getInstance();
    }

    @Override // com.meituan.android.movie.tradebase.common.PresenterHolder
    public void setPresenter(SeatPayResultView seatPayResultView) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultView}, this, changeQuickRedirect, false, "022201ca4e7b4ab447169cab4f818437", 4611686018427387904L, new Class[]{SeatPayResultView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultView}, this, changeQuickRedirect, false, "022201ca4e7b4ab447169cab4f818437", new Class[]{SeatPayResultView.class}, Void.TYPE);
            return;
        }
        // The superclass call must come first, because subscribeOrderReload and subscribeSeatOrder
        // both cast and dereference the inherited view field straight away.
        super.setPresenter(seatPayResultView);
        subscribeOrderReload();
        subscribeSeatOrder();
    }

    /**
     * Each value from payCompleteIntent is treated as an order id and triggers a fresh load. The
     * subscription is kept with the others, so release ends it.
     */
    private void subscribeOrderReload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf3245df27d552c779c0ae8e218df770", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf3245df27d552c779c0ae8e218df770", new Class[0], Void.TYPE);
        } else {
            // payComplete must emit Long values, because RefreshOrderIdAction casts each one.
            // Every value starts a new refreshOrderById chain, and earlier chains are not
            // cancelled.
            addSubscription(((SeatPayResultView) this.presenter).payComplete().subscribe(RefreshOrderIdAction.create(this)));
        }
    }

    public static void refreshOrderById(SeatPayResultPresenter seatPayResultPresenter, Long l) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, l}, null, changeQuickRedirect, true, "55d56d7b930a43624ec74bd7fd8140e1", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, l}, null, changeQuickRedirect, true, "55d56d7b930a43624ec74bd7fd8140e1", new Class[]{SeatPayResultPresenter.class, Long.class}, Void.TYPE);
        } else {
            // just(l) emits a single id, so switchMap runs exactly one inner fetch for this chain.
            // On success the order reaches showSeatOrder through ShowSeatOrderAction. On failure
            // the error reaches onLoadError through LoadErrorAction.
            seatPayResultPresenter.addSubscription(rx.Observable.just(l).switchMap(OrderIdToSeatOrderFunc.create(seatPayResultPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(ShowSeatOrderAction.create(seatPayResultPresenter), LoadErrorAction.create(seatPayResultPresenter))));
        }
    }

    /**
     * showSeatOrder, onOrderLoaded and showOrder all make the same view call; they differ only in
     * which chain reaches them.
     */
    public static void showSeatOrder(SeatPayResultPresenter seatPayResultPresenter, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "4f1b569f34f8b7486088e2b8fc1b34ad", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "4f1b569f34f8b7486088e2b8fc1b34ad", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            seatPayResultPresenter.presenter.showSeatOrder(movieSeatOrder);
        }
    }

    public static void onLoadError(SeatPayResultPresenter seatPayResultPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, error}, null, changeQuickRedirect, true, "113b3b1a7a1c2b39af05e6994b5891b6", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, error}, null, changeQuickRedirect, true, "113b3b1a7a1c2b39af05e6994b5891b6", new Class[]{SeatPayResultPresenter.class, Throwable.class}, Void.TYPE);
        } else if (seatPayResultPresenter.presenter != null) {
            // If no view is held, the error is neither shown nor logged. Otherwise the view shows
            // it first, and then it is logged with the host class under "load seat order".
            seatPayResultPresenter.presenter.showLoadError(error);
            CodeLogger.logError(seatPayResultPresenter.presenter.getHostClass(), "load seat order", error);
        }
    }

    /**
     * Every refresh tap of a ticket status view emits its order, and each one goes through
     * SeatOrderAction; retry() resubscribes after an error. The second argument, from
     * Actions.empty(), is the error callback.
     */
    private void subscribeSeatOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c73916db64f84457fae89ef87f1a9ac", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c73916db64f84457fae89ef87f1a9ac", new Class[0], Void.TYPE);
        } else {
            // retry() has no count, so it retries without limit. An error from observeResult leads
            // to a fresh subscription rather than to the empty error handler.
            addSubscription(((SeatPayResultView) this.presenter).observeResult().retry().subscribe(SeatOrderAction.create(this), Actions.empty()));
        }
    }

    public static void loadRelatedOrder(SeatPayResultPresenter seatPayResultPresenter, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "3f367bc92100f930713f170c54a4f285", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "3f367bc92100f930713f170c54a4f285", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            // This is the same one-item fetch by id as refreshOrderById, but with different
            // handlers. Success goes to onOrderLoaded. An error goes to onRefreshError, which uses
            // showError and the "refresh seat order" tag instead of showLoadError.
            seatPayResultPresenter.addSubscription(rx.Observable.just(movieSeatOrder).flatMap(LoadOrderByIdFunc.create(seatPayResultPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(OnOrderLoadedAction.create(seatPayResultPresenter), RefreshErrorAction.create(seatPayResultPresenter))));
        }
    }

    public static Observable loadOrderObservable(SeatPayResultPresenter seatPayResultPresenter, MovieSeatOrder movieSeatOrder) {
        // getId() is read as soon as the function runs, so movieSeatOrder must not be null. The
        // Observable returned is the seat-service fetch for that id.
        return PatchProxy.isSupport(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "4034bff6f8b1f06ab3ca90618c7f5c2e", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "4034bff6f8b1f06ab3ca90618c7f5c2e", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Observable.class) : seatPayResultPresenter.fetchSeatOrder(movieSeatOrder.getId());
    }

    public static void onOrderLoaded(SeatPayResultPresenter seatPayResultPresenter, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "2fc2e64b59142df713990ea9b304550a", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "2fc2e64b59142df713990ea9b304550a", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            seatPayResultPresenter.presenter.showSeatOrder(movieSeatOrder);
        }
    }

    public static void onRefreshError(SeatPayResultPresenter seatPayResultPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, error}, null, changeQuickRedirect, true, "a39ec2d80d1cdd123c18b340f78b03c4", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, error}, null, changeQuickRedirect, true, "a39ec2d80d1cdd123c18b340f78b03c4", new Class[]{SeatPayResultPresenter.class, Throwable.class}, Void.TYPE);
        } else if (seatPayResultPresenter.presenter != null) {
            // This uses the same null guard on the view as onLoadError, but reports through
            // showError.
            seatPayResultPresenter.presenter.showError(error);
            CodeLogger.logError(seatPayResultPresenter.presenter.getHostClass(), "refresh seat order", error);
        }
    }

    /**
     * Emits the id once to OrderIdAction, and errors are routed to Actions.empty(). Nothing is added through
     * addSubscription here.
     */
    public void refreshOrder(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "374ada72445b2d47e4be0efd2ef3d6ff", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "374ada72445b2d47e4be0efd2ef3d6ff", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // just() emits synchronously on the calling thread, so OrderIdAction has already run
            // when refreshOrder returns.
            rx.Observable.just(Long.valueOf(orderId)).subscribe(OrderIdAction.create(this), Actions.empty());
        }
    }

    public static void pollOrderStatus(SeatPayResultPresenter seatPayResultPresenter, Long l) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, l}, null, changeQuickRedirect, true, "8f4e7347ad07c83560cf9c0f79628e55", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, l}, null, changeQuickRedirect, true, "8f4e7347ad07c83560cf9c0f79628e55", new Class[]{SeatPayResultPresenter.class, Long.class}, Void.TYPE);
        } else {
            // Each round waits 5 seconds, maps the id and loads the order. repeat(20L)
            // resubscribes the whole delayed chain, so there are at most 20 rounds and about 100
            // seconds of delays before the stream completes. takeUntil stops the stream at the
            // first order for which SeatOrderPayStatusFunc returns true, and that order is still
            // passed to ShowOrderAction. Any error ends polling, and Actions.empty() does nothing
            // with it.
            seatPayResultPresenter.addSubscription(rx.Observable.just(l).delay(5L, TimeUnit.SECONDS).map(IdMapper.create(l)).switchMap(SeatOrderLoadFunc.create(seatPayResultPresenter)).repeat(20L).takeUntil(SeatOrderPayStatusFunc.getInstance()).compose(RxSchedulers.observableTransformer()).subscribe(ShowOrderAction.create(seatPayResultPresenter), Actions.empty()));
        }
    }

    public static Long pickOrderId(Long l, Long l2) {
        // Returns its first argument unchanged and ignores the second. For example, (7, 9) gives
        // 7.
        return PatchProxy.isSupport(new Object[]{l, l2}, null, changeQuickRedirect, true, "b3e811e053e2fc777e14afb05416ae84", 4611686018427387904L, new Class[]{Long.class, Long.class}, Long.class) ? (Long) PatchProxy.accessDispatch(new Object[]{l, l2}, null, changeQuickRedirect, true, "b3e811e053e2fc777e14afb05416ae84", new Class[]{Long.class, Long.class}, Long.class) : l;
    }

    public static Boolean isOrderPending(MovieSeatOrder movieSeatOrder) {
        // Returns true only when the order is neither in unknown status nor ticketing. A ticketing
        // order gives false, and so does an unknown-status one. A null order throws
        // NullPointerException.
        return PatchProxy.isSupport(new Object[]{movieSeatOrder}, null, changeQuickRedirect, true, "3862c10ffe04e9d4cac012452f32f6d6", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Boolean.class) ? (Boolean) PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, null, changeQuickRedirect, true, "3862c10ffe04e9d4cac012452f32f6d6", new Class[]{MovieSeatOrder.class}, Boolean.class) : Boolean.valueOf(!movieSeatOrder.isUnknownStatus() && !movieSeatOrder.isTicketing());
    }

    public static void showOrder(SeatPayResultPresenter seatPayResultPresenter, MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "4b3c0d06e1b8f51ff92f952d0ad1a0e2", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, movieSeatOrder}, null, changeQuickRedirect, true, "4b3c0d06e1b8f51ff92f952d0ad1a0e2", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            seatPayResultPresenter.presenter.showSeatOrder(movieSeatOrder);
        }
    }

    public void processOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "90b91f571077fcfb190593ae39dc0e69", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "90b91f571077fcfb190593ae39dc0e69", new Class[]{MovieSeatOrder.class}, Void.TYPE);
        } else {
            // The order is emitted once and is also captured by OrderBindAction.create. This
            // subscription is not registered with addSubscription.
            rx.Observable.just(movieSeatOrder).retry().subscribe(OrderBindAction.create(this, movieSeatOrder));
        }
    }

    public static void subscribeRelatedOrder(SeatPayResultPresenter seatPayResultPresenter, MovieSeatOrder movieSeatOrder, MovieSeatOrder movieSeatOrder2) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, movieSeatOrder, movieSeatOrder2}, null, changeQuickRedirect, true, "3139b021d38155a5d5c6ea74cf73c2fb", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, movieSeatOrder, movieSeatOrder2}, null, changeQuickRedirect, true, "3139b021d38155a5d5c6ea74cf73c2fb", new Class[]{SeatPayResultPresenter.class, MovieSeatOrder.class, MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // Only the first order's id is sent in the related-orders query. The result stream goes
        // through the RxSchedulers transformer before it is subscribed.
        Observable relationStatus = seatPayResultPresenter.orderService.getRelationOrdersStatus(movieSeatOrder.getId()).compose(RxSchedulers.observableTransformer());
        // The view is read once here. MessageAction is built with this view reference, not with
        // the presenter.
        SeatPayResultView seatPayResultView = seatPayResultPresenter.presenter;
        seatPayResultPresenter.addSubscription(relationStatus.subscribe(new SafeActionSubscriber(MessageAction.create(seatPayResultView), ErrorAction.create(seatPayResultPresenter))));
    }

    public static void onRelationDealsError(SeatPayResultPresenter seatPayResultPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{seatPayResultPresenter, error}, null, changeQuickRedirect, true, "1241bdc7134483e3a8a6ce51135ff771", 4611686018427387904L, new Class[]{SeatPayResultPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{seatPayResultPresenter, error}, null, changeQuickRedirect, true, "1241bdc7134483e3a8a6ce51135ff771", new Class[]{SeatPayResultPresenter.class, Throwable.class}, Void.TYPE);
        } else if (seatPayResultPresenter.presenter != null) {
            // Nothing is shown on the view. The error is only logged, under "load relation deals
            // pay status", and only while a view is held.
            CodeLogger.logError(seatPayResultPresenter.presenter.getHostClass(), "load relation deals pay status", error);
        }
    }

    /**
     * refreshOrderById (through OrderIdToSeatOrderFunc) and loadRelatedOrder (through
     * loadOrderObservable) both reach the seat service here. Each call asks seatService for the
     * order with this id.
     */
    public Observable<MovieSeatOrder> fetchSeatOrder(long orderId) {
        return PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "59ae3f8afcd05d40276eca73c78068e6", 4611686018427387904L, new Class[]{Long.TYPE}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, changeQuickRedirect, false, "59ae3f8afcd05d40276eca73c78068e6", new Class[]{Long.TYPE}, Observable.class) : this.seatService.getSeatOrder(orderId);
    }
}
