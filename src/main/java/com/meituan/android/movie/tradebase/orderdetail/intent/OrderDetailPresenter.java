/*
 * Drives an order detail screen: once a MovieOrderDetailView is attached, it turns the view's
 * streams (countdown, refresh, fetchPayment, fetchSeats) and direct calls into requests on
 * MovieOrderService and MovieDealService, and hands results or errors back to the view on the
 * Android main thread. Most chains run their requests on an IO scheduler and are registered with
 * addSubscription. View-stream chains log errors and retry so they keep listening, while one-shot
 * requests end in SafeActionSubscriber error actions. The only mutable state,
 * seatPollSubscription, lets each refresh cancel and restart a two-second poll of an order still
 * in SEATING.
 */
package com.meituan.android.movie.tradebase.orderdetail.intent;

import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxTransformers;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealRecommend;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderDetailView;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieExhibitionsBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.OrderStatus;
import com.meituan.android.movie.tradebase.seatorder.SeatOrderUtils;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeResponse;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.util.rx.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class OrderDetailPresenter extends PresenterHolder<MovieOrderDetailView> {
    /**
     * Passed to PatchProxy.isSupport at the top of every method and constructor here; when
     * isSupport answers true the call goes to PatchProxy.accessDispatch and the method's own body
     * is skipped, otherwise the body below the check runs.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Source of the exhibition, deal-list and cartoon-list requests; looked up once in the
     * constructor.
     */
    private MovieDealService dealService;
    /**
     * Source of the seat-order detail, order dialog, red-envelope float, question and endorsement
     * requests.
     */
    private MovieOrderService orderService;
    /**
     * The two-second seat poll last started by handleSeatOrderStatus; restartOrderPolling
     * unsubscribes it before a new fetch so that at most one poll stays live. It is null until the
     * first SEATING order is seen and afterwards keeps the last poll, finished or not.
     */
    private Subscription seatPollSubscription;

    /**
     * Event from the view's refresh() stream; restartOrderPolling reads orderId from it, and the
     * same object is captured by the poll so that every tick queries that order.
     */
    public static class OrderRefreshEvent {
        public boolean needRefresh;
        public long orderId;
    }

    /**
     * Request for the red-envelope float; requestOrderDialog fills phone, orderId and channelId,
     * which are the fields queryRedEnvelopFloat passes to the service.
     */
    public static class SeatOrderRequest implements Serializable {
        public int channelId;
        public String remark;
        public long orderId;
        public String callbackUrl;
        public String phone;
        public String sourceTag;
        public String tradeType;
    }

    /**
     * Input to checkRefundInfo; seatOrder must be non-null, since buildRefundObservable reads the
     * cinema id, seat count and movie id from it alongside the amounts and ids held here.
     */
    public static class RefundRequest {
        public long dealId;
        public MovieSeatOrder seatOrder;
        public long sessionId;
        public double refundAmount;
        public double redPacketAmount;
        public double couponAmount;
    }

    /**
     * What loadDeals hands to the view's showDialogState: the snack list from the deal response
     * together with its recommend block.
     */
    public static class DealListResult {
        public List<MovieDeal> snacks;
        public MovieDealRecommend recommend;
    }

    public static class CartoonListHolder {
        public boolean hasMore;
        public MovieCartoonBean cartoon;
        public String cartoonTitle;
        public int cartoonCount;
    }

    public static class OrderIds {
        public long orderId;
        public long dealId;
        public long sessionId;
    }

    /**
     * Non-static, so instances are made through an existing presenter as owner.new
     * OrderDialogBundle(); either field may be null when its request was switched off.
     */
    public class OrderDialogBundle {
        public MovieOrderDialogWrapper dialogWrapper;
        public NodeResponse<RedEnvelopFloat> dialogResponse;
    }

    public OrderDetailPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "73bbe7882c96c24d1ad0475859bbad6b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "73bbe7882c96c24d1ad0475859bbad6b", new Class[0], Void.TYPE);
            return;
        }
        // Both services are looked up once here through getInstance and held for the presenter's
        // lifetime.
        this.dealService = MovieDealService.getInstance();
        this.orderService = MovieOrderService.getInstance();
    }

    @Override
    public void setPresenter(MovieOrderDetailView view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "157b700b50c2db5aa813d83acec4c080", 4611686018427387904L, new Class[]{MovieOrderDetailView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "157b700b50c2db5aa813d83acec4c080", new Class[]{MovieOrderDetailView.class}, Void.TYPE);
            return;
        }
        // The base call comes first because subscribeOrderDetail reads this.presenter as soon as
        // it runs.
        super.setPresenter(view);
        // Hooking the countdown stream here means exhibitions start loading as soon as a view is
        // attached, with no further call needed.
        subscribeOrderDetail();
    }

    private void subscribeOrderDetail() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f86c9c8f9efdd6a77f3f7e9cdb8ed78e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f86c9c8f9efdd6a77f3f7e9cdb8ed78e", new Class[0], Void.TYPE);
            return;
        }
        // Each order id from the view's countdown stream triggers an exhibitions request, and
        // results are shown on the main thread. On failure doOnError logs, then retry resubscribes
        // the whole chain, countdown included, so one failed request does not end the stream;
        // since no error gets past retry, the bare subscribe() has no error path to reach.
        addSubscription(this.presenter.countdown().subscribeOn(RxSchedulers.getIoScheduler()).flatMap(orderId -> queryExhibitions(this, orderId)).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
            onExhibitionsError(this, throwable);
        }).doOnNext(this.presenter::showExhibitions).retry().subscribe());
    }

    /**
     * Works on the owner passed in, as the other static helpers do; a null orderId throws at
     * longValue, which inside flatMap becomes an error on the stream.
     */
    public static Observable<MovieExhibitionsBean.DataBean> queryExhibitions(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "bc278ff8ed44579c0426d2e866e8d307", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "bc278ff8ed44579c0426d2e866e8d307", new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class);
        }
        return owner.dealService.getExhibitions(orderId.longValue());
    }

    /**
     * When no view is attached (presenter null) the error is dropped without logging; the retry in
     * subscribeOrderDetail still resubscribes.
     */
    public static void onExhibitionsError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "bf50a3fd1d7c127f552e9051c228ef6c", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "bf50a3fd1d7c127f552e9051c228ef6c", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            CodeLogger.logError(owner.presenter.getHostClass(), "query exhibitions", throwable);
        }
    }

    public void loadExhibitionsData() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "0da9d366f0e041603a6b16a6bceee33e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Each refresh event restarts order polling for the event's order; retry resubscribes
            // to refresh() after an error so later refreshes still arrive.
            this.presenter.refresh().retry().subscribe(event -> {
                restartOrderPolling(this, event);
            });
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "0da9d366f0e041603a6b16a6bceee33e", new Class[0], Void.TYPE);
        }
    }

    /**
     * Works on the owner passed in, reading and replacing its seatPollSubscription before a fresh
     * one-shot fetch of the order.
     */
    public static void restartOrderPolling(OrderDetailPresenter owner, OrderRefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{owner, event}, null, quickRedirect, true, "3a3f78c2487157eade7c97a561fd338b", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, OrderRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, null, quickRedirect, true, "3a3f78c2487157eade7c97a561fd338b", new Class[]{OrderDetailPresenter.class, OrderRefreshEvent.class}, Void.TYPE);
            return;
        }
        // Cancelling first keeps an older two-second poll from running beside the one this refresh
        // may start; a poll that has already finished is left as it is.
        if (owner.seatPollSubscription != null && !owner.seatPollSubscription.isUnsubscribed()) {
            owner.seatPollSubscription.unsubscribe();
        }
        // One-shot fetch of the order's current detail; handleSeatOrderStatus then decides from
        // the result whether to poll or just show it. Errors reach onSeatOrderError through the
        // SafeActionSubscriber.
        owner.addSubscription(Observable.just(Long.valueOf(event.orderId)).flatMap(orderId -> querySeatOrder(owner, orderId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SafeActionSubscriber<>(seatWrapper -> {
            handleSeatOrderStatus(owner, event, seatWrapper);
        }, throwable -> {
            onSeatOrderError(owner, throwable);
        })));
    }

    /**
     * Asks for the seat-order detail with false as the second argument; used for the first fetch
     * on each refresh.
     */
    public static Observable<MovieSeatOrderWrapper> querySeatOrder(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "d5727969be90c3df85adbfa8acf01533", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "d5727969be90c3df85adbfa8acf01533", new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class);
        }
        return owner.orderService.getSeatOrderDetail(orderId.longValue(), false);
    }

    /**
     * Chooses between showing the order once and polling it. For a SEATING order the fetched
     * wrapper itself is not shown: the view first hears back from the poll's first tick, two
     * seconds later.
     */
    public static void handleSeatOrderStatus(OrderDetailPresenter owner, OrderRefreshEvent event, MovieSeatOrderWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{owner, event, wrapper}, null, quickRedirect, true, "f98285d4db23052c35a2698964b7eda7", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, OrderRefreshEvent.class, MovieSeatOrderWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, event, wrapper}, null, quickRedirect, true, "f98285d4db23052c35a2698964b7eda7", new Class[]{OrderDetailPresenter.class, OrderRefreshEvent.class, MovieSeatOrderWrapper.class}, Void.TYPE);
        } else {
            // Status is derived from the wrapper's data by SeatOrderUtils; only SEATING leads to
            // polling.
            OrderStatus state = SeatOrderUtils.getOrderStatus(wrapper.getData());
            boolean needStartPoll = state == OrderStatus.SEATING;
            // Example: ticks fire at 2s, 4s and 6s; if the 2s and 4s responses still say SEATING
            // they are shown and polling goes on, and if the 6s response says otherwise, takeUntil
            // passes that wrapper to showSeatOrder and then completes, ending the interval. An
            // error from any tick ends the poll through onSeatOrderError with no retry. Because
            // ticks go through flatMap, a request slower than two seconds overlaps the next one.
            if (needStartPoll) {
                // Poll the order every two seconds while the seats are still being assigned.
                owner.seatPollSubscription = Observable.interval(2L, 2L, TimeUnit.SECONDS).flatMap(tick -> queryOrderForPoll(owner, event, tick)).takeUntil(OrderDetailPresenter::isSeatingFinished).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(seatWrapper -> {
                    showSeatOrder(owner, seatWrapper);
                }, throwable -> {
                    onSeatOrderError(owner, throwable);
                }, Actions.empty());
                // Kept in the field for restartOrderPolling to cancel, and also handed to
                // addSubscription like the other chains.
                owner.addSubscription(owner.seatPollSubscription);
            } else {
                // A non-SEATING order needs no polling, so this single response is all the view
                // gets for this refresh.
                owner.presenter.showSeatOrder(wrapper);
            }
        }
    }

    /**
     * The tick value is ignored; every tick queries event.orderId, the order captured when the
     * poll started.
     */
    public static Observable<MovieSeatOrderWrapper> queryOrderForPoll(OrderDetailPresenter owner, OrderRefreshEvent event, Long tick) {
        if (PatchProxy.isSupport(new Object[]{owner, event, tick}, null, quickRedirect, true, "24e6e34dea937d89bd3f9d757cba7808", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, OrderRefreshEvent.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, event, tick}, null, quickRedirect, true, "24e6e34dea937d89bd3f9d757cba7808", new Class[]{OrderDetailPresenter.class, OrderRefreshEvent.class, Long.class}, Observable.class);
        }
        return owner.orderService.getSeatOrderDetail(event.orderId, false);
    }

    /**
     * Predicate for takeUntil: true once the status is anything but SEATING, and takeUntil still
     * emits that final wrapper before it stops.
     */
    public static Boolean isSeatingFinished(MovieSeatOrderWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{wrapper}, null, quickRedirect, true, "8559a1e671502452cf8d07331c40e3a5", 4611686018427387904L, new Class[]{MovieSeatOrderWrapper.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{wrapper}, null, quickRedirect, true, "8559a1e671502452cf8d07331c40e3a5", new Class[]{MovieSeatOrderWrapper.class}, Boolean.class);
        }
        return Boolean.valueOf(SeatOrderUtils.getOrderStatus(wrapper.getData()) != OrderStatus.SEATING);
    }

    /**
     * Shows one poll result, including the final non-SEATING one that ends the poll.
     */
    public static void showSeatOrder(OrderDetailPresenter owner, MovieSeatOrderWrapper seatWrapper) {
        if (PatchProxy.isSupport(new Object[]{owner, seatWrapper}, null, quickRedirect, true, "c11b547f271152e27af967a05847ada3", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieSeatOrderWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, seatWrapper}, null, quickRedirect, true, "c11b547f271152e27af967a05847ada3", new Class[]{OrderDetailPresenter.class, MovieSeatOrderWrapper.class}, Void.TYPE);
        } else {
            owner.presenter.showSeatOrder(seatWrapper);
        }
    }

    /**
     * Shared by the one-shot fetch and the poll; the error is shown and logged only while a view
     * is attached.
     */
    public static void onSeatOrderError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "6c72b223b8b9c9bbc2c3a1ad23d848e2", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "6c72b223b8b9c9bbc2c3a1ad23d848e2", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            owner.presenter.showError(throwable);
            CodeLogger.logError(owner.presenter.getHostClass(), "request seat order.", throwable);
        }
    }

    /**
     * Observable.just emits synchronously, so loadOrderDetail runs on the calling thread before
     * this method returns; only the network part moves to the IO scheduler.
     */
    public void requestOrderDetail(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, quickRedirect, false, "6095cbb6c4ca32f06e93cea104cec599", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, quickRedirect, false, "6095cbb6c4ca32f06e93cea104cec599", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            Observable.just(Long.valueOf(orderId)).subscribe(id -> {
                loadOrderDetail(this, id);
            });
        }
    }

    /**
     * Plain fetch-and-show of the seat order, with no status check and no polling, unlike
     * restartOrderPolling; failures go to onRefreshSeatOrderError.
     */
    public static void loadOrderDetail(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "fce32c6f765cea3dac29d0d336299307", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "fce32c6f765cea3dac29d0d336299307", new Class[]{OrderDetailPresenter.class, Long.class}, Void.TYPE);
        } else {
            owner.addSubscription(Observable.just(orderId).flatMap(id -> queryOrderDetail(owner, id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SafeActionSubscriber<>(seatWrapper -> {
                showSeatOrderDetail(owner, seatWrapper);
            }, throwable -> {
                onRefreshSeatOrderError(owner, throwable);
            })));
        }
    }

    /**
     * Same service call as querySeatOrder and queryOrderSimple: the detail for the id with false
     * as the second argument.
     */
    public static Observable<MovieSeatOrderWrapper> queryOrderDetail(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "36555d4e6720c071fd7f227ad57da426", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "36555d4e6720c071fd7f227ad57da426", new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class);
        }
        return owner.orderService.getSeatOrderDetail(orderId.longValue(), false);
    }

    /**
     * Uses the same view method, showSeatOrder, as the refresh and poll paths.
     */
    public static void showSeatOrderDetail(OrderDetailPresenter owner, MovieSeatOrderWrapper seatWrapper) {
        if (PatchProxy.isSupport(new Object[]{owner, seatWrapper}, null, quickRedirect, true, "d2ad144752da39657e7a0b939002595f", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieSeatOrderWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, seatWrapper}, null, quickRedirect, true, "d2ad144752da39657e7a0b939002595f", new Class[]{OrderDetailPresenter.class, MovieSeatOrderWrapper.class}, Void.TYPE);
        } else {
            owner.presenter.showSeatOrder(seatWrapper);
        }
    }

    /**
     * Same handling as onSeatOrderError, but logged under the refresh message, which tells the two
     * paths apart in the logs.
     */
    public static void onRefreshSeatOrderError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "6fe2f183ac8bd1742563227a4399586f", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "6fe2f183ac8bd1742563227a4399586f", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            owner.presenter.showError(throwable);
            CodeLogger.logError(owner.presenter.getHostClass(), "refresh seat order.", throwable);
        }
    }

    /**
     * Loads the order dialog and the red-envelope float together and shows both once each side has
     * produced a value. Either request can be switched off by its flag, in which case a single
     * null stands in for it.
     */
    public void requestOrderDialog(MovieSeatOrder order, boolean needOrderDialog, boolean needRedEnvelopDialog, long orderId, String phone) {
        if (PatchProxy.isSupport(new Object[]{order, new Byte(needOrderDialog ? (byte) 1 : (byte) 0), new Byte(needRedEnvelopDialog ? (byte) 1 : (byte) 0), new Long(orderId), phone}, this, quickRedirect, false, "b057163160e6feba6d16d5290b3feb06", 4611686018427387904L, new Class[]{MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order, new Byte(needOrderDialog ? (byte) 1 : (byte) 0), new Byte(needRedEnvelopDialog ? (byte) 1 : (byte) 0), new Long(orderId), phone}, this, quickRedirect, false, "b057163160e6feba6d16d5290b3feb06", new Class[]{MovieSeatOrder.class, Boolean.TYPE, Boolean.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        SeatOrderRequest request = new SeatOrderRequest();
        request.phone = phone;
        request.orderId = orderId;
        request.channelId = (int) EnvironmentHolder.getEnvironment().getChannelId();
        // The null placeholder keeps zipWith working: zip emits only when both sides have a value,
        // so a skipped request must still supply one.
        Observable<MovieOrderDialogWrapper> emptyDialog = Observable.just((MovieOrderDialogWrapper) null);
        Observable<MovieOrderDialogWrapper> dialogObservable = needOrderDialog ? this.orderService.getOrderDialog(orderId, phone) : emptyDialog;
        Observable<NodeResponse<RedEnvelopFloat>> emptyRedEnvelop = Observable.just((NodeResponse<RedEnvelopFloat>) null);
        // The red-envelope side may poll up to six times; last() keeps only its final response, so
        // zip pairs the order dialog with the settled envelope state. Example: with both flags set
        // and envelope responses saying reload, reload, then no reload, the zip fires after about
        // three seconds with the third response. Results cross to the main thread before
        // showOrderDialogs runs.
        addSubscription(dialogObservable.zipWith(needRedEnvelopDialog ? requestRedEnvelopFloat(request).last() : emptyRedEnvelop, (dialogWrapper, dialogResponse) -> createDialogBundle(this, dialogWrapper, dialogResponse)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SafeActionSubscriber<>(bundle -> {
            showOrderDialogs(this, bundle);
        }, throwable -> {
            onOrderDialogsError(this, throwable);
        })));
    }

    /**
     * Needs the owner because OrderDialogBundle is an inner class; the raw NodeResponse is stored
     * into the typed field without a check.
     */
    public static OrderDialogBundle createDialogBundle(OrderDetailPresenter owner, MovieOrderDialogWrapper dialogWrapper, NodeResponse dialogResponse) {
        if (PatchProxy.isSupport(new Object[]{owner, dialogWrapper, dialogResponse}, null, quickRedirect, true, "2c4420460caff77967a701fbe8aeb73e", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieOrderDialogWrapper.class, NodeResponse.class}, OrderDialogBundle.class)) {
            return (OrderDialogBundle) PatchProxy.accessDispatch(new Object[]{owner, dialogWrapper, dialogResponse}, null, quickRedirect, true, "2c4420460caff77967a701fbe8aeb73e", new Class[]{OrderDetailPresenter.class, MovieOrderDialogWrapper.class, NodeResponse.class}, OrderDialogBundle.class);
        }
        OrderDialogBundle bundle = owner.new OrderDialogBundle();
        bundle.dialogWrapper = dialogWrapper;
        bundle.dialogResponse = dialogResponse;
        return bundle;
    }

    /**
     * The order dialog is shown only when the wrapper and its data are both present. The red
     * envelope is handled on its own: a missing response or missing data goes to showDialogError,
     * a successful response is shown, and a present but unsuccessful one shows nothing.
     */
    public static void showOrderDialogs(OrderDetailPresenter owner, OrderDialogBundle bundle) {
        if (PatchProxy.isSupport(new Object[]{owner, bundle}, null, quickRedirect, true, "1bebec5ca7bab0875a463beda1e121c1", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, OrderDialogBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, bundle}, null, quickRedirect, true, "1bebec5ca7bab0875a463beda1e121c1", new Class[]{OrderDetailPresenter.class, OrderDialogBundle.class}, Void.TYPE);
            return;
        }
        if (!(bundle.dialogWrapper == null || bundle.dialogWrapper.data == null)) {
            owner.presenter.showOrderDialog(bundle.dialogWrapper);
        }
        // A null response is also what the placeholder supplies when the red envelope was not
        // requested, so that case reaches showDialogError as well.
        if (bundle.dialogResponse == null || bundle.dialogResponse.data == null) {
            owner.presenter.showDialogError(new Exception());
        } else if (bundle.dialogResponse.success) {
            boolean onlyDialog;
            // onlyDialog is true when no order dialog was shown above. Example: wrapper data null
            // and a successful envelope response with data gives showRedEnvelop(true, data); with
            // both present it is showRedEnvelop(false, data).
            if (bundle.dialogWrapper == null || bundle.dialogWrapper.data == null) {
                onlyDialog = true;
            } else {
                onlyDialog = false;
            }
            owner.presenter.showRedEnvelop(onlyDialog, bundle.dialogResponse.data);
        }
    }

    /**
     * A failure in either request ends the zip, so neither dialog is shown; the view is told
     * through both showCartoonError and showDialogError, and the error is logged.
     */
    public static void onOrderDialogsError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "0c9b40db4fccf1ac9825bdd9f916cb5d", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "0c9b40db4fccf1ac9825bdd9f916cb5d", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            owner.presenter.showCartoonError(throwable);
            owner.presenter.showDialogError(new Exception());
            CodeLogger.logError(owner.presenter.getHostClass(), "load order dialogs", throwable);
        }
    }

    /**
     * Does nothing when seatOrder is null, since buildRefundObservable dereferences it; otherwise
     * loadDeals runs synchronously on the calling thread.
     */
    public void checkRefundInfo(RefundRequest refundOrder) {
        if (!PatchProxy.isSupport(new Object[]{refundOrder}, this, quickRedirect, false, "a372678df7b31fd174e48cdac487181c", 4611686018427387904L, new Class[]{RefundRequest.class}, Void.TYPE)) {
            if (refundOrder.seatOrder != null) {
                Observable.just(refundOrder).subscribe(request -> {
                    loadDeals(this, request);
                });
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{refundOrder}, this, quickRedirect, false, "a372678df7b31fd174e48cdac487181c", new Class[]{RefundRequest.class}, Void.TYPE);
        }
    }

    public static void loadDeals(OrderDetailPresenter owner, RefundRequest request) {
        if (PatchProxy.isSupport(new Object[]{owner, request}, null, quickRedirect, true, "8228033892f3a0fcdc9d6dd2be5d5139", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, RefundRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, request}, null, quickRedirect, true, "8228033892f3a0fcdc9d6dd2be5d5139", new Class[]{OrderDetailPresenter.class, RefundRequest.class}, Void.TYPE);
        } else {
            // Fetches the deal list for the refund, reshapes it with wrapDealList and shows it;
            // threading is left to RxTransformers.observableTransformer rather than explicit
            // subscribeOn and observeOn calls.
            owner.addSubscription(Observable.just(request).flatMap(refundInfo -> buildRefundObservable(owner, refundInfo)).map(OrderDetailPresenter::wrapDealList).compose(RxTransformers.observableTransformer()).subscribe(new SafeActionSubscriber<>(dealListResult -> {
                showDeals(owner, dealListResult);
            }, throwable -> {
                onDealsError(owner, throwable);
            })));
        }
    }

    public static Observable<MovieDealList> buildRefundObservable(OrderDetailPresenter owner, RefundRequest o) {
        if (PatchProxy.isSupport(new Object[]{owner, o}, null, quickRedirect, true, "ebce697d1cfc22d4b27bae5127a7b694", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, RefundRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, o}, null, quickRedirect, true, "ebce697d1cfc22d4b27bae5127a7b694", new Class[]{OrderDetailPresenter.class, RefundRequest.class}, Observable.class);
        }
        // The cinema id, seat count and movie id come from seat-order getters; a null from any of
        // them throws inside flatMap and reaches onDealsError. The literal 13 and true are passed
        // through as they stand.
        return owner.dealService.getDealList(o.seatOrder.getCinema().getId(), o.sessionId, o.seatOrder.getSeats().getCount(), o.seatOrder.getMovie().getId(), o.couponAmount, o.redPacketAmount, o.dealId, o.refundAmount, 13, true);
    }

    /**
     * syncStid is called with the snack list before it is wrapped, so any change it makes to those
     * items is what the view receives; the result holds that same list object.
     */
    public static DealListResult wrapDealList(MovieDealList dealData) {
        if (PatchProxy.isSupport(new Object[]{dealData}, null, quickRedirect, true, "8af9d9eae460afd0f3df709b495853b0", 4611686018427387904L, new Class[]{MovieDealList.class}, DealListResult.class)) {
            return (DealListResult) PatchProxy.accessDispatch(new Object[]{dealData}, null, quickRedirect, true, "8af9d9eae460afd0f3df709b495853b0", new Class[]{MovieDealList.class}, DealListResult.class);
        }
        List<MovieDeal> snacks = dealData.snackList;
        dealData.syncStid(snacks);
        DealListResult listResult = new DealListResult();
        listResult.snacks = snacks;
        listResult.recommend = dealData.recommend;
        return listResult;
    }

    public static void showDeals(OrderDetailPresenter owner, DealListResult dealListResult) {
        if (PatchProxy.isSupport(new Object[]{owner, dealListResult}, null, quickRedirect, true, "c48abed697bed490cdff0996810ea724", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, DealListResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, dealListResult}, null, quickRedirect, true, "c48abed697bed490cdff0996810ea724", new Class[]{OrderDetailPresenter.class, DealListResult.class}, Void.TYPE);
        } else {
            // The wrapped snacks and recommend block go to the view's showDialogState.
            owner.presenter.showDialogState(dealListResult);
        }
    }

    /**
     * Deal-list failures are reported through showendorsementError and logged under the deals
     * message, only while a view is attached.
     */
    public static void onDealsError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "d001f7b623a97455e1104e44e9f53a1f", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "d001f7b623a97455e1104e44e9f53a1f", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            owner.presenter.showendorsementError(throwable);
            CodeLogger.logError(owner.presenter.getHostClass(), "load Deals", throwable);
        }
    }

    /**
     * The dealId argument is what loadCartoonList receives as its order id and what getCartoonList
     * is finally called with; as in requestOrderDetail, the inner load starts synchronously.
     */
    public void requestRecommendDeals(long dealId) {
        if (PatchProxy.isSupport(new Object[]{new Long(dealId)}, this, quickRedirect, false, "4ca33cebfbdc6900f99d0e560bc69ad5", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dealId)}, this, quickRedirect, false, "4ca33cebfbdc6900f99d0e560bc69ad5", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            Observable.just(Long.valueOf(dealId)).subscribe(orderId -> {
                loadCartoonList(this, orderId);
            });
        }
    }

    public static void loadCartoonList(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "e980ba6121ae8ff46bcf05d2bd85fc28", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "e980ba6121ae8ff46bcf05d2bd85fc28", new Class[]{OrderDetailPresenter.class, Long.class}, Void.TYPE);
        } else {
            owner.addSubscription(Observable.just(orderId).flatMap(id -> queryCartoonList(owner, id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SafeActionSubscriber<>(cartoonListBean -> {
                showCartoonList(owner, cartoonListBean);
            }, throwable -> {
                onCartoonListError(owner, throwable);
            })));
        }
    }

    public static Observable<MovieCartoonListBean> queryCartoonList(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "f9488cf40f59433d9a805d3467ee81a9", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "f9488cf40f59433d9a805d3467ee81a9", new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class);
        }
        // Passes the id with the "myorder" string to getCartoonList.
        return owner.dealService.getCartoonList(orderId.longValue(), "myorder");
    }

    public static void showCartoonList(OrderDetailPresenter owner, MovieCartoonListBean cartoonListBean) {
        if (PatchProxy.isSupport(new Object[]{owner, cartoonListBean}, null, quickRedirect, true, "c341b9406646fdfe38d4291c2ccc3694", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieCartoonListBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, cartoonListBean}, null, quickRedirect, true, "c341b9406646fdfe38d4291c2ccc3694", new Class[]{OrderDetailPresenter.class, MovieCartoonListBean.class}, Void.TYPE);
        } else {
            owner.presenter.showCartoonList(cartoonListBean);
        }
    }

    /**
     * Cartoon-list failures go to showQuestionError and are logged while a view is attached.
     */
    public static void onCartoonListError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "65e84b87de06172accb11ae2f0bc34ec", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "65e84b87de06172accb11ae2f0bc34ec", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            owner.presenter.showQuestionError(throwable);
            CodeLogger.logError(owner.presenter.getHostClass(), "load cartoon list", throwable);
        }
    }

    /**
     * Polls the red-envelope float: each pass waits one second and then queries, repeat(6) allows
     * at most six passes, and takeUntil stops at the first response that needs no reload, emitting
     * that response too. Example: needReload true on the first two responses and false on the
     * third gives three requests over about three seconds; if all six need reload, the sequence
     * ends after the sixth with needReload still true.
     */
    public Observable<NodeResponse<RedEnvelopFloat>> requestRedEnvelopFloat(SeatOrderRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "e84dbb6ee1965d7e136ebd7933d55146", 4611686018427387904L, new Class[]{SeatOrderRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "e84dbb6ee1965d7e136ebd7933d55146", new Class[]{SeatOrderRequest.class}, Observable.class);
        }
        // Because delay sits before flatMap inside the repeated source, every pass, including the
        // first, waits one second before its request.
        return Observable.just(request).delay(1L, TimeUnit.SECONDS).flatMap(r -> queryRedEnvelopFloat(this, r)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).repeat(6L).takeUntil(OrderDetailPresenter::isReloadNotNeeded);
    }

    public static Observable<NodeResponse<RedEnvelopFloat>> queryRedEnvelopFloat(OrderDetailPresenter owner, SeatOrderRequest r) {
        if (PatchProxy.isSupport(new Object[]{owner, r}, null, quickRedirect, true, "0bd40df1d0120606da9d12fffea045d5", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, SeatOrderRequest.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, r}, null, quickRedirect, true, "0bd40df1d0120606da9d12fffea045d5", new Class[]{OrderDetailPresenter.class, SeatOrderRequest.class}, Observable.class);
        }
        return owner.orderService.getRedEnvelopFloat(r.orderId, r.phone, r.channelId);
    }

    /**
     * A null response or null data counts as settled, so an empty answer stops the polling instead
     * of repeating it.
     */
    public static Boolean isReloadNotNeeded(NodeResponse nodeResponse) {
        if (PatchProxy.isSupport(new Object[]{nodeResponse}, null, quickRedirect, true, "d4ca00d7a6bc2746d0d7552dbca45be2", 4611686018427387904L, new Class[]{NodeResponse.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{nodeResponse}, null, quickRedirect, true, "d4ca00d7a6bc2746d0d7552dbca45be2", new Class[]{NodeResponse.class}, Boolean.class);
        }
        return Boolean.valueOf(nodeResponse == null || nodeResponse.data == null || !((RedEnvelopFloat) nodeResponse.data).needReload);
    }

    public void requestOrderQuestion(long orderId) {
        if (PatchProxy.isSupport(new Object[]{new Long(orderId)}, this, quickRedirect, false, "f872c10f7b99bf2578aee40e5af52b0b", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(orderId)}, this, quickRedirect, false, "f872c10f7b99bf2578aee40e5af52b0b", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Fetches the question block for the order on the IO scheduler and shows it on the
            // main thread; failures go to onQuestionError.
            addSubscription(Observable.just(Long.valueOf(orderId)).flatMap(id -> queryOrderQuestion(this, id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SafeActionSubscriber<>(orderQuestion -> {
                showQuestion(this, orderQuestion);
            }, throwable -> {
                onQuestionError(this, throwable);
            })));
        }
    }

    public static Observable<MovieOrderQuestion> queryOrderQuestion(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "90304d511c7355f69273fad34bf994b7", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "90304d511c7355f69273fad34bf994b7", new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class);
        }
        // Passes 3 and true with the id to getOrderQuestion.
        return owner.orderService.getOrderQuestion(orderId.longValue(), 3, true);
    }

    public static void showQuestion(OrderDetailPresenter owner, MovieOrderQuestion orderQuestion) {
        if (PatchProxy.isSupport(new Object[]{owner, orderQuestion}, null, quickRedirect, true, "c1b160c15a5d29c85bdf72d87055a513", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieOrderQuestion.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, orderQuestion}, null, quickRedirect, true, "c1b160c15a5d29c85bdf72d87055a513", new Class[]{OrderDetailPresenter.class, MovieOrderQuestion.class}, Void.TYPE);
        } else {
            // The question data goes to the view's showQuestion.
            owner.presenter.showQuestion(orderQuestion);
        }
    }

    public static void onQuestionError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "ebac3a4aff87f00216d6a3941e0ca7a1", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "ebac3a4aff87f00216d6a3941e0ca7a1", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            // Question failures are shown through showExhibitionError, only while a view is
            // attached.
            owner.presenter.showExhibitionError(throwable);
            // A question failure is logged at info level, unlike the other handlers, which log
            // errors.
            CodeLogger.logInfo(owner.presenter.getHostClass(), "load question", throwable);
        }
    }

    /**
     * Wires two independent view streams. Payment events carry an object whose id is used to
     * refetch the seat order and show it as a refresh; seat events carry a seat order whose id is
     * used to fetch the ticket endorsement description. Each chain logs errors in doOnError and
     * then retries by resubscribing to its view stream, so the empty error action in each
     * subscriber is never reached.
     */
    public void loadOrderPageData() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4786b1922715cbc2ab7fad8d169f5472", 4611686018427387904L, new Class[0], Void.TYPE)) {
            addSubscription(this.presenter.fetchPayment().map(input -> input.getId()).flatMap(orderId -> queryOrderSimple(this, orderId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
                onCheckRefundError(this, throwable);
            }).retry().subscribe(new SafeActionSubscriber<>(seatWrapper -> {
                showRefundResult(this, seatWrapper);
            }, Actions.empty())));
            // Threading for this chain comes from RxTransformers.observableTransformer, while the
            // payment chain above sets IO and main-thread schedulers explicitly.
            addSubscription(this.presenter.fetchSeats().flatMap(seatOrder -> queryEndorsementDesc(this, seatOrder)).compose(RxTransformers.observableTransformer()).doOnError(throwable -> {
                onCheckEndorseError(this, throwable);
            }).retry().subscribe(new SafeActionSubscriber<>(endorsementDesc -> {
                showEndorseDesc(this, endorsementDesc);
            }, Actions.empty())));
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4786b1922715cbc2ab7fad8d169f5472", new Class[0], Void.TYPE);
    }

    public static Observable<MovieSeatOrderWrapper> queryOrderSimple(OrderDetailPresenter owner, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{owner, orderId}, null, quickRedirect, true, "124bcd4979c5f59f40db2ca50529724d", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, orderId}, null, quickRedirect, true, "124bcd4979c5f59f40db2ca50529724d", new Class[]{OrderDetailPresenter.class, Long.class}, Observable.class);
        }
        // Same detail request as the other seat-order queries, here fed by ids from the payment
        // stream.
        return owner.orderService.getSeatOrderDetail(orderId.longValue(), false);
    }

    /**
     * Failure of the payment-driven refetch is reported through showRedEnvelopError and logged
     * under the refund message, only while a view is attached.
     */
    public static void onCheckRefundError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "d67fabe7e14603f0d996c8b7a5a9d4e6", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "d67fabe7e14603f0d996c8b7a5a9d4e6", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
            return;
        }
        if (owner.presenter != null) {
            owner.presenter.showRedEnvelopError(throwable);
            CodeLogger.logError(owner.presenter.getHostClass(), "check refund", throwable);
        }
    }

    public static void showRefundResult(OrderDetailPresenter owner, MovieSeatOrderWrapper seatOrderWrapper) {
        if (PatchProxy.isSupport(new Object[]{owner, seatOrderWrapper}, null, quickRedirect, true, "5d035f03540b16165cf14f33989ddcc5", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieSeatOrderWrapper.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, seatOrderWrapper}, null, quickRedirect, true, "5d035f03540b16165cf14f33989ddcc5", new Class[]{OrderDetailPresenter.class, MovieSeatOrderWrapper.class}, Void.TYPE);
        } else {
            // Uses showSeatOrderRefresh, a different view method from the showSeatOrder used by
            // the detail and poll paths.
            owner.presenter.showSeatOrderRefresh(seatOrderWrapper);
        }
    }

    public static Observable<MovieTicketEndorsementDesc> queryEndorsementDesc(OrderDetailPresenter owner, MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{owner, seatOrder}, null, quickRedirect, true, "2e5c9b2f82f0d718539542d1b3abbbaa", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieSeatOrder.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{owner, seatOrder}, null, quickRedirect, true, "2e5c9b2f82f0d718539542d1b3abbbaa", new Class[]{OrderDetailPresenter.class, MovieSeatOrder.class}, Observable.class);
        }
        // Uses the seat order's own id, passing true as the second argument.
        return owner.orderService.getEndorsementDescByOrderId(seatOrder.getId(), true);
    }

    public static void onCheckEndorseError(OrderDetailPresenter owner, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{owner, throwable}, null, quickRedirect, true, "7bd6217685f7e9bd706f2b789ba3a6c9", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, throwable}, null, quickRedirect, true, "7bd6217685f7e9bd706f2b789ba3a6c9", new Class[]{OrderDetailPresenter.class, Throwable.class}, Void.TYPE);
        } else if (owner.presenter != null) {
            // Endorsement failures are shown through showSeatError and logged under the endorse
            // message.
            owner.presenter.showSeatError(throwable);
            CodeLogger.logError(owner.presenter.getHostClass(), "check endorse.", throwable);
        }
    }

    public static void showEndorseDesc(OrderDetailPresenter owner, MovieTicketEndorsementDesc endorsementDesc) {
        if (PatchProxy.isSupport(new Object[]{owner, endorsementDesc}, null, quickRedirect, true, "bee88716aa80b5ff84baed4c038f00aa", 4611686018427387904L, new Class[]{OrderDetailPresenter.class, MovieTicketEndorsementDesc.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, endorsementDesc}, null, quickRedirect, true, "bee88716aa80b5ff84baed4c038f00aa", new Class[]{OrderDetailPresenter.class, MovieTicketEndorsementDesc.class}, Void.TYPE);
        } else {
            // The endorsement description goes to the view's showTicketEndorsement.
            owner.presenter.showTicketEndorsement(endorsementDesc);
        }
    }
}
