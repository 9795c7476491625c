/*
 * Runs the seat-order pay screen: it subscribes to the view's intent streams, turns them into
 * order, deal, price and release requests on MoviePayOrderService and MovieDealService, and sends
 * results back through the view's show methods. setPresenter does all the binding. After that,
 * work is carried by small Rx action objects created with this presenter, such as
 * ReleaseErrorAction, which calls back into the static onReleaseError. The error helpers show and
 * log a failure only while a view is bound. Several emit helpers funnel PayInfo values into one
 * PublishSubject. Every method, the constructor included, first lets PatchProxy take the call.
 */
package com.meituan.android.movie.tradebase.pay.presenter;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.pay.SeatOrderPayView;
import com.meituan.android.movie.tradebase.pay.intent.PayInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The inherited presenter field holds the bound SeatOrderPayView. Every static helper reaches the
 * view through it, with the presenter passed in explicitly.
 */
public class SeatOrderPayPresenter extends PresenterHolder<SeatOrderPayView> {

    /**
     * Shared by all instances and all static helpers. Every PatchProxy check in the class passes
     * it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read and cleared only in requestOrder, and nothing in this class sets it back to true. A
     * presenter therefore clears riskVerifyParams at most once, even if setPresenter binds again.
     */
    private boolean firstLoad; //是否是首次请求数据
    /**
     * Kept apart from the general subscription list so subscribeDeals can cancel the previous
     * couponUse binding before making a new one. It is null until subscribeDeals first runs.
     */
    private rx.Subscription couponUseSubscription;
    /**
     * A PublishSubject delivers only to current subscribers, so a PayInfo pushed by an emit method
     * before subscribeViewEvents has subscribed is dropped. Delivery to IntentHandlerAction
     * happens synchronously on the thread that calls onNext.
     */
    public rx.subjects.PublishSubject<PayInfo> intentSubject;

    /**
     * Public and not final, so another instance can be assigned after construction. queryDeal and
     * buildDealOrderObservable use whatever is set at call time.
     */
    public MovieDealService dealService;
    /**
     * Used for single and multi pay, the unpaid order lookup, the pay order refresh and the deals
     * price. It can also be replaced after construction.
     */
    public MoviePayOrderService orderService;

    /**
     * Each presenter gets its own subject, so intents pushed into one presenter never reach
     * another.
     */
    public SeatOrderPayPresenter() {
        super();
        // When a redirect is installed, each method hands its call to PatchProxy and skips its own
        // body. Here that means the fields below keep their defaults: firstLoad stays false, and
        // the subject and both services stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a900f5f008e99ec2456a95a681964919", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a900f5f008e99ec2456a95a681964919", new Class[0], Void.TYPE);
        } else {
            // The flag starts true so that the first order request clears its extra field.
            this.firstLoad = true;
            this.intentSubject = rx.subjects.PublishSubject.create();
            // getInstance is called once per presenter. Later service calls read these fields
            // instead of calling getInstance again.
            this.orderService = MoviePayOrderService.getInstance();
            this.dealService = MovieDealService.getInstance();
        }
    }

    @Override
    public void setPresenter(SeatOrderPayView payView) {
        if (PatchProxy.isSupport(new Object[]{payView}, this, changeQuickRedirect, false, "7c7cf2d2c268972b365edc5bdddb6188", 4611686018427387904L, new Class[]{SeatOrderPayView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payView}, this, changeQuickRedirect, false, "7c7cf2d2c268972b365edc5bdddb6188", new Class[]{SeatOrderPayView.class}, Void.TYPE);
            return;
        }
        // The view must be stored before anything else, because the bindings below and every
        // helper read it back through the inherited field.
        super.setPresenter(payView);
        // Pay parameters coming from the view start order loading through StateHandler.
        addSubscription(payView.payComplete().subscribe(StateHandler.create(this), rx.functions.Actions.empty()));
        // The binding order follows the steps below: order state first, then the deal release
        // stream, then the view event streams.
        bindOrderState();
        // Must run after super.setPresenter, since subscribeDeals reads couponUse from the stored
        // view.
        subscribeDeals();
        // Each raw view event stream is subscribed with empty handlers and kept in the
        // subscription list. This ties their lifetime to the presenter.
        addSubscription(payView.pointCard().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        addSubscription(payView.superVipCard().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        addSubscription(payView.reload().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        addSubscription(payView.changeDeal().retry().subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        subscribeViewEvents();
    }

    /**
     * Attaches the view's errorMessage and confirm streams. Only confirm is retried, so a failing
     * confirm emission does not end order handling, while errorMessage has no retry.
     */
    public void bindOrderState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d2f9b48aaffbb9f5fbd8ae3da5a3f67", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d2f9b48aaffbb9f5fbd8ae3da5a3f67", new Class[0], Void.TYPE);
            return;
        }
        // Initial events are triggered here, before the order request stream is attached.
        addSubscription(this.presenter.errorMessage().subscribe());
        // Order requests flow through ServiceResultHandler.
        addSubscription(this.presenter.confirm().retry().subscribe(ServiceResultHandler.create(this), rx.functions.Actions.empty()));
    }

    /**
     * Each call adds a new subscription over a single just() emission, so repeated calls run
     * independent requests. OrderErrorAction keeps the params for the failure path, and
     * PayInfoAction handles the success.
     */
    public static void subscribeOrderRequest(SeatOrderPayPresenter payPresenter, MoviePayOrderService.MoviePayParams moviePayParams) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, moviePayParams}, null, changeQuickRedirect, true, "b1de99953f36782d186ae0b3faf79624", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, moviePayParams}, null, changeQuickRedirect, true, "b1de99953f36782d186ae0b3faf79624", new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class}, Void.TYPE);
            return;
        }
        // Loading goes through PaymentResultMapper. Success shows the pay info, and failure
        // reports the error together with the parameters that caused it.
        payPresenter.addSubscription(rx.Observable.just(moviePayParams).flatMap(PaymentResultMapper.create(payPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PayInfoAction.create(payPresenter), OrderErrorAction.create(payPresenter, moviePayParams))));
    }

    /** 请求订单 */
    public static rx.Observable requestOrder(SeatOrderPayPresenter payPresenter, MoviePayOrderService.MoviePayParams moviePayParams) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, moviePayParams}, null, changeQuickRedirect, true, "e15d03b6dcfe182cad6e4287b0e0b97c", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{payPresenter, moviePayParams}, null, changeQuickRedirect, true, "e15d03b6dcfe182cad6e4287b0e0b97c", new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class}, rx.Observable.class);
        }
        //首次请求时清空该参数
        if (payPresenter.firstLoad) {
            payPresenter.firstLoad = false;
            // This changes the caller's params object itself, so the cleared value stays on that
            // object for any later use of it.
            moviePayParams.riskVerifyParams = "";
        }
        // Multi-pay parameters go to the multi-pay endpoint. The result is later shown with the
        // multi flag set only when it really is a MovieMultiPayInfo.
        if (moviePayParams.hasDealsOrMemberCard()) {
            return payPresenter.orderService.payMultiOrder(moviePayParams);
        }
        // Params whose hasDealsOrMemberCard is false take the single-order endpoint. Both branches
        // return the service observable untouched.
        return payPresenter.orderService.paySingleOrder(moviePayParams);
    }

    /**
     * For example, a MovieMultiPayInfo result is shown with flag true, any other MoviePayInfoBase
     * with false, and a null result also with false, since instanceof is false for null. The view
     * must be bound, because there is no null check here.
     */
    public static void showPayInfo(SeatOrderPayPresenter payPresenter, MoviePayInfoBase moviePayInfoBase) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, moviePayInfoBase}, null, changeQuickRedirect, true, "b475e9fc500540b35d0a4f2a4d2a1ae2", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, MoviePayInfoBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, moviePayInfoBase}, null, changeQuickRedirect, true, "b475e9fc500540b35d0a4f2a4d2a1ae2", new Class[]{SeatOrderPayPresenter.class, MoviePayInfoBase.class}, Void.TYPE);
        } else {
            payPresenter.presenter.showPayInfo(moviePayInfoBase, moviePayInfoBase instanceof MovieMultiPayInfo);
        }
    }

    /**
     * When no view is bound, the error is dropped entirely, neither shown nor logged. Otherwise it
     * is shown first and then logged with the params that produced it.
     */
    public static void onPaySeatOrderError(SeatOrderPayPresenter payPresenter, MoviePayOrderService.MoviePayParams moviePayParams, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, moviePayParams, error}, null, changeQuickRedirect, true, "341365f4dd81ecf18c21c557a46ead5c", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, moviePayParams, error}, null, changeQuickRedirect, true, "341365f4dd81ecf18c21c557a46ead5c", new Class[]{SeatOrderPayPresenter.class, MoviePayOrderService.MoviePayParams.class, Throwable.class}, Void.TYPE);
        } else if (payPresenter.presenter != null) {
            payPresenter.presenter.showError(error);
            // The params are logged as the value, so the log shows what the failed request
            // carried.
            CodeLogger.logErrorWithValue(payPresenter.presenter.getHostClass(), "pay seat order", moviePayParams, error);
        }
    }

    /**
     * Private and reached only through startDealOrder. Each call makes a one-shot subscription for
     * a single request, so repeated calls start independent loads.
     */
    private void subscribeDealOrder(OrderRequest orderRequest) {
        if (!PatchProxy.isSupport(new Object[]{orderRequest}, this, changeQuickRedirect, false, "584a2b134de085ceb0d3a74c19b09f18", 4611686018427387904L, new Class[]{OrderRequest.class}, Void.TYPE)) {
            // Pay request handling and pay error handling are attached to the stream itself. The
            // final subscriber therefore uses empty handlers.
            addSubscription(rx.Observable.just(orderRequest).flatMap(PayRequestMapper.create(this)).compose(RxSchedulers.observableTransformer()).doOnNext(PayRequestAction.create(this)).doOnError(PayErrorAction.create(this)).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty()));
        } else {
            PatchProxy.accessDispatch(new Object[]{orderRequest}, this, changeQuickRedirect, false, "584a2b134de085ceb0d3a74c19b09f18", new Class[]{OrderRequest.class}, Void.TYPE);
        }
    }

    /**
     * For example, a request built with a non-null MoviePayOrder emits that same request object,
     * while one built with null calls getUnpaidOrder with it. The type of what the service emits
     * is decided by the service.
     */
    public static rx.Observable createDealOrderSource(SeatOrderPayPresenter payPresenter, OrderRequest orderRequest) {
        // When the request already holds a pay order, it is re-emitted as is and no load happens.
        // Otherwise the order is fetched from the order service.
        return (!PatchProxy.isSupport(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "2dbe5442acf4ff50da3da2e28ee57964", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, OrderRequest.class}, rx.Observable.class)) ? orderRequest.payOrder != null ? rx.Observable.just(orderRequest) : payPresenter.orderService.getUnpaidOrder(orderRequest) : (rx.Observable) PatchProxy.accessDispatch(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "2dbe5442acf4ff50da3da2e28ee57964", new Class[]{SeatOrderPayPresenter.class, OrderRequest.class}, rx.Observable.class);
    }

    /**
     * Needs a bound view and a request whose payOrder is set, because loadDealOrder later reads
     * that same payOrder without a check.
     */
    public static void createOrderObservable(SeatOrderPayPresenter payPresenter, OrderRequest orderRequest) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "9f95a6cd0d4bd4a1e9591533af0e7f58", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, OrderRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "9f95a6cd0d4bd4a1e9591533af0e7f58", new Class[]{SeatOrderPayPresenter.class, OrderRequest.class}, Void.TYPE);
            return;
        }
        // The pay order is shown before the deal list is requested, so the view has the order even
        // if the deal request later fails.
        payPresenter.presenter.showPayOrder(orderRequest.payOrder);
        // Runs only after showPayOrder returns. If the view call throws, no deal load starts.
        payPresenter.loadDealOrder(orderRequest);
    }

    /**
     * Failures fetching the pay order go to showLoadError, not showError. With no bound view
     * nothing is shown or logged.
     */
    public static void onLoadPayOrderError(SeatOrderPayPresenter payPresenter, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, error}, null, changeQuickRedirect, true, "1a176062c095d10af4222041b74eb964", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, error}, null, changeQuickRedirect, true, "1a176062c095d10af4222041b74eb964", new Class[]{SeatOrderPayPresenter.class, Throwable.class}, Void.TYPE);
        } else if (payPresenter.presenter != null) {
            payPresenter.presenter.showLoadError(error);
            // Logged without a value, because only the error reaches this handler.
            CodeLogger.logError(payPresenter.presenter.getHostClass(), "load pay order", error);
        }
    }

    /**
     * Called from createOrderObservable once the pay order is on screen. Each call adds its own
     * one-shot subscription, so a second call runs a second deal load.
     */
    public void loadDealOrder(OrderRequest orderRequest) {
        if (!PatchProxy.isSupport(new Object[]{orderRequest}, this, changeQuickRedirect, false, "8d7a53f8714eb387dbeda4fb92b87c66", 4611686018427387904L, new Class[]{OrderRequest.class}, Void.TYPE)) {
            // On success the deal list is shown. On failure ConfirmErrorAction gets the original
            // request for logging.
            addSubscription(rx.Observable.just(orderRequest).flatMap(ResultMapFunc.create(this)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(DealListAction.create(this), ConfirmErrorAction.create(this, orderRequest))));
        } else {
            PatchProxy.accessDispatch(new Object[]{orderRequest}, this, changeQuickRedirect, false, "8d7a53f8714eb387dbeda4fb92b87c66", new Class[]{OrderRequest.class}, Void.TYPE);
        }
    }

    /**
     * For example, a normal order with a deal list already on the request emits that list without
     * any service call. The same request for an order that is not normal emits null even though a
     * list is present. A normal order without a list goes to getDealList with the order's seat
     * count, movie id, id and pay money.
     */
    public static rx.Observable buildDealOrderObservable(SeatOrderPayPresenter payPresenter, OrderRequest orderRequest) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "eb12cebb95bc4bcf7d962fc1d89a9061", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, OrderRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{payPresenter, orderRequest}, null, changeQuickRedirect, true, "eb12cebb95bc4bcf7d962fc1d89a9061", new Class[]{SeatOrderPayPresenter.class, OrderRequest.class}, rx.Observable.class);
        }
        // The pay order is assumed non-null at this point, because its id, pay money and type are
        // read without a check.
        MoviePayOrder moviePayOrder = orderRequest.payOrder;
        MovieDealList movieDealList = orderRequest.dealList;
        // When the pay order carries no inner order, cinemaId and showTime fall back to 0 and are
        // still sent to the deal list request rather than skipping it.
        long cinemaId = moviePayOrder.getOrder() != null ? moviePayOrder.getOrder().getCinemaId() : 0;
        long showTime = moviePayOrder.getOrder() != null ? moviePayOrder.getOrder().getShowTime() : 0;
        // The coordinates come only from the request, never from the order.
        double latitude = orderRequest.latitude;
        double longitude = orderRequest.longitude;
        // Read before the order type check, so the order must be non-null even when the result
        // ends up being null.
        long id = moviePayOrder.getId();
        double payMoney = moviePayOrder.getPayMoney();
        // isNormalOrder alone decides whether the deal service can be reached at all.
        if (moviePayOrder.isNormalOrder()) {
            // The argument order matters here: longitude is passed before latitude, and
            // 10 is a fixed count passed with every request. A deal list already held on the
            // request is emitted as is and no new request is made.
            return movieDealList != null ? rx.Observable.just((Object) movieDealList) : payPresenter.dealService.getDealList(cinemaId, showTime, moviePayOrder.getSeatCount(), moviePayOrder.getMovieId(), longitude, latitude, id, payMoney, 10, true);
        }
        // Any order that is not a normal order emits a single null. The deal list action
        // downstream therefore receives null and must accept it.
        return rx.Observable.just((Object) null);
    }

    /**
     * Passes the list through unchanged, null included. It needs a bound view.
     */
    public static void showDealList(SeatOrderPayPresenter payPresenter, MovieDealList movieDealList) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, movieDealList}, null, changeQuickRedirect, true, "58aae6e9e046d44d64e37112cecebd19", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, MovieDealList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, movieDealList}, null, changeQuickRedirect, true, "58aae6e9e046d44d64e37112cecebd19", new Class[]{SeatOrderPayPresenter.class, MovieDealList.class}, Void.TYPE);
        } else {
            payPresenter.presenter.showDealList(movieDealList);
        }
    }

    /**
     * Acts only while a view is bound. The whole OrderRequest, with its coordinates and held
     * order, is logged with the error.
     */
    public static void onDealOrderError(SeatOrderPayPresenter payPresenter, OrderRequest orderRequest, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, orderRequest, error}, null, changeQuickRedirect, true, "4e5fd932823367aebb7707cd733cd26e", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, OrderRequest.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, orderRequest, error}, null, changeQuickRedirect, true, "4e5fd932823367aebb7707cd733cd26e", new Class[]{SeatOrderPayPresenter.class, OrderRequest.class, Throwable.class}, Void.TYPE);
        } else if (payPresenter.presenter != null) {
            // A failure to load deals for the order is shown as a timeout. The request is logged
            // with it for context.
            payPresenter.presenter.showTimeout(error);
            CodeLogger.logErrorWithValue(payPresenter.presenter.getHostClass(), "load deal int pay order", orderRequest, error);
        }
    }

    /**
     * Binds intentSubject and seven view streams, each to its own handler. Only the merged
     * loadData and payInfo stream is retried. dealSelect, couponSelect, activity, payCancel and
     * orderSubmit have empty error actions and no retry, so the first error on one of them ends
     * that binding. discountCard goes through onErrorReturn, which replaces an error with one
     * mapped value and then completes, so later discountCard events are not handled either.
     */
    public void subscribeViewEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8dad561e6c7e1e3051ab369dcd1abff3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8dad561e6c7e1e3051ab369dcd1abff3", new Class[0], Void.TYPE);
            return;
        }
        // Every emit method feeds this one subject, so all of those intents end in
        // IntentHandlerAction. The subscription is kept with the others.
        addSubscription(this.intentSubject.subscribe(new SafeActionSubscriber(IntentHandlerAction.create(this), rx.functions.Actions.empty())));
        // Refresh and retry share one handler, so a retry behaves exactly like a refresh.
        addSubscription(this.presenter.loadData().mergeWith(this.presenter.payInfo()).retry().subscribe(RefreshHandler.create(this), rx.functions.Actions.empty()));
        addSubscription(this.presenter.dealSelect().subscribe(UpdateHandler.create(this), rx.functions.Actions.empty()));
        addSubscription(this.presenter.couponSelect().subscribe(ShowHandler.create(this), rx.functions.Actions.empty()));
        addSubscription(this.presenter.activity().subscribe(DismissHandler.create(this), rx.functions.Actions.empty()));
        addSubscription(this.presenter.payCancel().subscribe(StartHandler.create(this), rx.functions.Actions.empty()));
        addSubscription(this.presenter.orderSubmit().subscribe(CloseHandler.create(this), rx.functions.Actions.empty()));
        // Errors on the promotion switch stream are mapped by ErrorMapper before ChangeHandler
        // sees them.
        addSubscription(this.presenter.discountCard().onErrorReturn(ErrorMapper.getInstance()).subscribe(ChangeHandler.create(this), rx.functions.Actions.empty()));
    }

    /** 同时请求订单和划价，合并后交给视图展示 */
    public static void combineOrderAndPrice(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        // zip pairs the first emission of each request, so the view is updated only when the
        // slower one returns. An error from either request fails the pair and reaches
        // PaymentErrorAction with the same payInfo.
        if (!PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "93aceeced03a91ce7870b53364b65e92", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            // The order refresh and the price request run together and are combined by
            // OrderPriceCombiner. When the intent has no deal list, the price side emits null
            // instead of calling invokeDealsPrice. The combined info can therefore carry a null
            // price.
            payPresenter.addSubscription(rx.Observable.zip(payPresenter.orderService.getPayOrder(payInfo), payInfo.dealList != null ? payPresenter.orderService.getOrderDealsPrice(payInfo) : rx.Observable.just((Object) null), OrderPriceCombiner.create(payInfo)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(PaymentResultAction.create(payPresenter, payInfo), PaymentErrorAction.create(payPresenter, payInfo))));
        } else {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "93aceeced03a91ce7870b53364b65e92", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        }
    }

    /**
     * For example, a PayInfo with createTime 100 and expireTime 200 yields firstId 100 and
     * secondId 200. Price and order are stored by reference, and price may be null.
     */
    public static OrderPriceInfo createOrderPriceInfo(PayInfo payInfo, MoviePayOrder moviePayOrder, MoviePayOrderDealsPrice moviePayOrderDealsPrice) {
        // The PayInfo createTime goes into firstId and its expireTime into secondId, in that
        // order.
        return (!PatchProxy.isSupport(new Object[]{payInfo, moviePayOrder, moviePayOrderDealsPrice}, null, changeQuickRedirect, true, "67ff21adfb8b91b1a5e8734bc1d28d96", 4611686018427387904L, new Class[]{PayInfo.class, MoviePayOrder.class, MoviePayOrderDealsPrice.class}, OrderPriceInfo.class)) ? new OrderPriceInfo(moviePayOrderDealsPrice, moviePayOrder, payInfo.createTime, payInfo.expireTime) : (OrderPriceInfo) PatchProxy.accessDispatch(new Object[]{payInfo, moviePayOrder, moviePayOrderDealsPrice}, null, changeQuickRedirect, true, "67ff21adfb8b91b1a5e8734bc1d28d96", new Class[]{PayInfo.class, MoviePayOrder.class, MoviePayOrderDealsPrice.class}, OrderPriceInfo.class);
    }

    /**
     * The argument order flips here: the view takes the price info first and the PayInfo second. A
     * bound view is required.
     */
    public static void showOrderPrice(SeatOrderPayPresenter payPresenter, PayInfo payInfo, OrderPriceInfo orderPriceInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo, orderPriceInfo}, null, changeQuickRedirect, true, "97ac5eecf7e8df810760327da77ab9bf", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class, OrderPriceInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo, orderPriceInfo}, null, changeQuickRedirect, true, "97ac5eecf7e8df810760327da77ab9bf", new Class[]{SeatOrderPayPresenter.class, PayInfo.class, OrderPriceInfo.class}, Void.TYPE);
        } else {
            payPresenter.presenter.showPayResult(orderPriceInfo, payInfo);
        }
    }

    /**
     * With no bound view, the failure is dropped without logging.
     */
    public static void onPriceError(SeatOrderPayPresenter payPresenter, PayInfo payInfo, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo, error}, null, changeQuickRedirect, true, "5a6f435064b5492c4b2f4cb90a61fe24", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo, error}, null, changeQuickRedirect, true, "5a6f435064b5492c4b2f4cb90a61fe24", new Class[]{SeatOrderPayPresenter.class, PayInfo.class, Throwable.class}, Void.TYPE);
        } else if (payPresenter.presenter != null) {
            // The failing intent is handed back with the error, so the view can tie the message to
            // the request that caused it.
            payPresenter.presenter.showErrorForIntent(error, payInfo);
            // Logged without the PayInfo, which goes only to the view.
            CodeLogger.logError(payPresenter.presenter.getHostClass(), "invoke price", error);
        }
    }

    /**
     * Each emit method is an entry into intentSubject. A null PayInfo is passed on here unchecked,
     * unlike in emitIntent.
     */
    public static void emitPayIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "c49343f29558905201b4654adcaa89b5", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "c49343f29558905201b4654adcaa89b5", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else {
            // The coupon, deal, refund, cancel and order variants all do the same thing: push the
            // PayInfo unchanged into the intent subject.
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    public static void emitDealIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "451b05016fa7d53d49622b413f8192d2", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "451b05016fa7d53d49622b413f8192d2", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else {
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    public static void emitCouponIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "f9a0eaa17259a95d62df185e54af82d0", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "f9a0eaa17259a95d62df185e54af82d0", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else {
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    public static void emitRefundIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "4fbdc963c9253de98709a4abef3bd382", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "4fbdc963c9253de98709a4abef3bd382", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else {
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    public static void emitCancelIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "ec448409e441a84ff77a24f23d8c3fa9", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "ec448409e441a84ff77a24f23d8c3fa9", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else {
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    public static void emitOrderIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "96457e54f6882b983a16f17c9f6df296", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "96457e54f6882b983a16f17c9f6df296", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else {
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    public static PayInfo errorIntent(Throwable error) {
        // With no redirect installed this always returns null. Callers such as emitIntent must
        // tolerate a null PayInfo.
        if (!PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, true, "9947986d4fc21927c6ac7744ec090c9d", 4611686018427387904L, new Class[]{Throwable.class}, PayInfo.class)) {
            return null;
        }
        return (PayInfo) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, true, "9947986d4fc21927c6ac7744ec090c9d", new Class[]{Throwable.class}, PayInfo.class);
    }

    /**
     * Unlike the other emit methods, this one skips a null PayInfo, so a null such as errorIntent
     * returns without a patch adds nothing to the subject.
     */
    public static void emitIntent(SeatOrderPayPresenter payPresenter, PayInfo payInfo) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "e55dc24e071f7edf13a45f7d3fc6f706", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, payInfo}, null, changeQuickRedirect, true, "e55dc24e071f7edf13a45f7d3fc6f706", new Class[]{SeatOrderPayPresenter.class, PayInfo.class}, Void.TYPE);
        } else if (payInfo != null) {
            payPresenter.intentSubject.onNext(payInfo);
        }
    }

    /**
     * Can be called repeatedly. The previous couponUse binding is unsubscribed before a new one is
     * made, so couponUse never has two live ResultHandler subscriptions from this presenter.
     * setPresenter calls it once, and onReleaseError calls it again after each failed release.
     */
    public void subscribeDeals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "74a60bb9315d7217dcb43abaad07f532", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "74a60bb9315d7217dcb43abaad07f532", new Class[0], Void.TYPE);
        } else {
            // Null on the first call, so there is nothing to cancel then.
            if (this.couponUseSubscription != null) {
                this.couponUseSubscription.unsubscribe();
            }
            // ResultHandler gets each couponUse value. The empty error action means an error ends
            // this binding until subscribeDeals runs again.
            this.couponUseSubscription = this.presenter.couponUse().subscribe(ResultHandler.create(this), rx.functions.Actions.empty());
            addSubscription(this.couponUseSubscription);
        }
    }

    /**
     * The caller's releaseAction is given as the success action, and this presenter shows nothing
     * on success itself. Each call is an independent one-shot subscription keyed only by orderId.
     */
    public static void releaseDealOrder(SeatOrderPayPresenter payPresenter, ReleaseParams releaseParams) {
        if (!PatchProxy.isSupport(new Object[]{payPresenter, releaseParams}, null, changeQuickRedirect, true, "bcf2cc26bdf529ddecac034ae9d31a42", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, ReleaseParams.class}, Void.TYPE)) {
            // The release runs on the order id alone. On success the caller's own releaseAction is
            // invoked. On failure ReleaseErrorAction receives the whole params.
            payPresenter.addSubscription(rx.Observable.just(releaseParams.orderId).flatMap(StringMapper.create(payPresenter)).compose(RxSchedulers.observableTransformer()).subscribe(new SafeActionSubscriber(releaseParams.releaseAction, ReleaseErrorAction.create(payPresenter, releaseParams))));
        } else {
            PatchProxy.accessDispatch(new Object[]{payPresenter, releaseParams}, null, changeQuickRedirect, true, "bcf2cc26bdf529ddecac034ae9d31a42", new Class[]{SeatOrderPayPresenter.class, ReleaseParams.class}, Void.TYPE);
        }
    }

    /**
     * Takes only the order id, so ReleaseParams.releaseAction plays no part in the request itself.
     */
    public static rx.Observable queryDeal(SeatOrderPayPresenter payPresenter, String orderId) {
        // This asks the deal service to release the deal order with the given id.
        return (!PatchProxy.isSupport(new Object[]{payPresenter, orderId}, null, changeQuickRedirect, true, "346a1b47be80c7a1852f1e507801d3a9", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, String.class}, rx.Observable.class)) ? payPresenter.dealService.releaseOrders(orderId) : (rx.Observable) PatchProxy.accessDispatch(new Object[]{payPresenter, orderId}, null, changeQuickRedirect, true, "346a1b47be80c7a1852f1e507801d3a9", new Class[]{SeatOrderPayPresenter.class, String.class}, rx.Observable.class);
    }

    /**
     * With no bound view, both the re-subscribe and the log are skipped, so the couponUse binding
     * stays as it was.
     */
    public static void onReleaseError(SeatOrderPayPresenter payPresenter, ReleaseParams releaseParams, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{payPresenter, releaseParams, error}, null, changeQuickRedirect, true, "84578f049bc3eb20481a2cc5d4a193f1", 4611686018427387904L, new Class[]{SeatOrderPayPresenter.class, ReleaseParams.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payPresenter, releaseParams, error}, null, changeQuickRedirect, true, "84578f049bc3eb20481a2cc5d4a193f1", new Class[]{SeatOrderPayPresenter.class, ReleaseParams.class, Throwable.class}, Void.TYPE);
        } else if (payPresenter.presenter != null) {
            // After a failed release, the release-deal intent is subscribed again so that a later
            // release attempt can still be handled.
            payPresenter.subscribeDeals();
            CodeLogger.logErrorWithValue(payPresenter.presenter.getHostClass(), "release deal order", releaseParams, error);
        }
    }

    /**
     * The only way to reach the private subscribeDealOrder from outside the class. It has no
     * PatchProxy check of its own, but subscribeDealOrder still checks.
     */
    public static void startDealOrder(SeatOrderPayPresenter payPresenter, OrderRequest orderRequest) {
        payPresenter.subscribeDealOrder(orderRequest);
    }

    /**
     * This bundles one deal-order load. If payOrder is present, the order is not fetched again. If
     * dealList is present, no deal request is made for a normal order.
     */
    public static class OrderRequest {
        /**
         * Read by createDealOrderSource to skip the fetch, and by buildDealOrderObservable, which
         * dereferences it without a check.
         */
        public MoviePayOrder payOrder;
        public MovieDealList dealList;
        public double latitude;
        public double longitude;
        public long requestId;

        /**
         * The fields are public and not final, so code holding the request can change them after
         * construction.
         */
        public OrderRequest(long requestId, MoviePayOrder moviePayOrder, double latitude, double longitude, MovieDealList movieDealList) {
            this.requestId = requestId;
            this.payOrder = moviePayOrder;
            this.latitude = latitude;
            this.longitude = longitude;
            this.dealList = movieDealList;
        }
    }

    /**
     * This is the combined result of an order refresh and a deal price request. price may be null
     * when the intent had no deal list.
     */
    public static class OrderPriceInfo {
        /**
         * Holds PayInfo.createTime, not an id taken from the order or the price. secondId likewise
         * holds PayInfo.expireTime.
         */
        public long firstId;
        public MoviePayOrder order;
        public MoviePayOrderDealsPrice price;
        public long secondId;

        /**
         * Package-private, so only code in this package, such as createOrderPriceInfo, can create
         * one. The parameter order differs from the field order: price, order, then the two times.
         */
        OrderPriceInfo(MoviePayOrderDealsPrice moviePayOrderDealsPrice, MoviePayOrder moviePayOrder, long firstId, long secondId) {
            this.price = moviePayOrderDealsPrice;
            this.order = moviePayOrder;
            this.firstId = firstId;
            this.secondId = secondId;
        }
    }

    /**
     * This pairs the id of the order to release with the action to run on its release result.
     */
    public static class ReleaseParams {
        /**
         * Given directly as the success action of the release subscription, so it runs with
         * whatever the release stream emits.
         */
        public final rx.functions.Action1<MovieDealOrderRelease> releaseAction;
        /**
         * The only value sent to the release request, which releaseDealOrder wraps in just().
         */
        public final String orderId;

        public ReleaseParams(rx.functions.Action1<MovieDealOrderRelease> releaseAction, String orderId) {
            this.releaseAction = releaseAction;
            this.orderId = orderId;
        }
    }
}
