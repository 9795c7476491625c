/*
 * Drives the seat screen's three network flows, loading seat info, submitting a seat order and
 * deleting an order, against services obtained from getInstance. Each public entry point wraps its
 * argument in Observable.just, flatMaps it through a small Func1 adapter class back into a static
 * request method here, subscribes on the io scheduler and observes on the Android main thread.
 * Results and errors then go to Action1 adapter classes, and every subscription is registered with
 * addSubscription. The view is reached through the inherited presenter field, and the error
 * methods return without effect when it is null.
 */
package com.meituan.android.movie.tradebase.seat;

import com.meituan.android.movie.tradebase.common.PresenterHolder;
import com.meituan.android.movie.tradebase.log.CodeLogger;
import com.meituan.android.movie.tradebase.log.SafeActionSubscriber;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.seat.model.MovieBest;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfoBean;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatSelection;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.android.movie.tradebase.service.MovieOrderService;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.service.MovieSeatService;
import com.meituan.android.movie.tradebase.util.SeatLayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * The static request, show and error methods take the presenter as a parameter because the adapter
 * classes in this package call them with the presenter they stored; they reach the view through
 * presenter.presenter.
 */
public class SeatPresenter extends PresenterHolder<SeatView> {

    // Hot-patch redirect; every method first lets Robust dispatch to a patch
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read by fetchSeatInfo on the io thread; public and non-final, so it can be replaced after
     * construction.
     */
    public MovieSeatService seatService;

    /**
     * Read by requestDeleteOrder.
     */
    public MovieOrderService orderService;

    /**
     * Read by requestSubmitOrder, which submits seat orders through it.
     */
    public MoviePayOrderService seatOrderService;

    public SeatPresenter() {
        // When a patch takes the constructor, the else branch is skipped and all three services
        // stay null unless the patch sets them.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b0ef3d0eb74f3bc65afc9df235e8360", 6917529027641081856L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b0ef3d0eb74f3bc65afc9df235e8360", new Class[0], void.class);
        } else {
            this.seatService = MovieSeatService.getInstance();
            this.orderService = MovieOrderService.getInstance();
            this.seatOrderService = MoviePayOrderService.getInstance();
        }
    }

    @Override
    public void setPresenter(SeatView seatView) {
        if (PatchProxy.isSupport(new Object[]{seatView}, this, patchRedirect, false, "c06a04d87f72cf8259c74adf4ed99b78", 4611686018427387904L, new Class[]{SeatView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{seatView}, this, patchRedirect, false, "c06a04d87f72cf8259c74adf4ed99b78", new Class[]{SeatView.class}, void.class);
        } else {
            super.setPresenter(seatView);

            // The next action is empty, so this subscription only keeps the view's seat data
            // stream subscribed; its errors go to CodeLogger's error action with the view's host
            // class.
            addSubscription(seatView.getSeatData().subscribe(
                    new SafeActionSubscriber(rx.functions.Actions.empty(),
                            CodeLogger.ErrorLogAction.create("click best recommend", seatView.getHostClass()))));

            // Same effect for the seat status stream, but through the two-action subscribe
            // overload rather than a SafeActionSubscriber.
            addSubscription(seatView.getSeatStatus().subscribe(
                    rx.functions.Actions.empty(),
                    CodeLogger.ErrorLogAction.create("click best recommend", seatView.getHostClass())));
        }
    }

    /**
     * Returns at once and results arrive later: just emits the request once, SeatInfoRequestFunc
     * turns it into getSeatInfo's Observable, and each item is delivered on the main thread to
     * ShowSeatInfoAction, while any failure goes to LoadSeatInfoErrorAction.
     */
    public void loadSeatInfo(final SeatInfoRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "959c4fdc6f6aef0b66686282fd36ecd1", 4611686018427387904L, new Class[]{SeatInfoRequest.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "959c4fdc6f6aef0b66686282fd36ecd1", new Class[]{SeatInfoRequest.class}, void.class);
        } else {
            // subscribeOn makes the just and the service call run on the io scheduler; observeOn
            // after flatMap moves only the delivery to the actions onto the main thread.
            addSubscription(rx.Observable.just(request)
                    .flatMap(SeatInfoRequestFunc.create(this))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SafeActionSubscriber(ShowSeatInfoAction.create(this), LoadSeatInfoErrorAction.create(this))));
        }
    }

    /**
     * An exception here, such as a NullPointerException for a null request, is raised inside
     * flatMap and so ends up as an error of the stream rather than a crash in the caller.
     */
    public static rx.Observable fetchSeatInfo(SeatPresenter presenter, SeatInfoRequest request) {
        if (PatchProxy.isSupport(new Object[]{presenter, request}, null, patchRedirect, true, "91675d5704ead4b5988ba82c24c714d9", 4611686018427387904L, new Class[]{SeatPresenter.class, SeatInfoRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{presenter, request}, null, patchRedirect, true, "91675d5704ead4b5988ba82c24c714d9", new Class[]{SeatPresenter.class, SeatInfoRequest.class}, rx.Observable.class);
        }
        // Arguments go in the order sessionKey, seatPlanId, scheduleId; an unset scheduleId is
        // sent as 0, since the field is a primitive long.
        return presenter.seatService.getSeatInfo(request.sessionKey, request.seatPlanId, request.scheduleId);
    }

    public static void showSeatInfo(SeatPresenter presenter, MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{presenter, movieSeatInfo}, null, patchRedirect, true, "aa9d6e435e5c4d75043c6739c4eaa7e2", 4611686018427387904L, new Class[]{SeatPresenter.class, MovieSeatInfo.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{presenter, movieSeatInfo}, null, patchRedirect, true, "aa9d6e435e5c4d75043c6739c4eaa7e2", new Class[]{SeatPresenter.class, MovieSeatInfo.class}, void.class);
        } else {
            // The view is given the result of SeatLayoutUtils.trimSeatInfo rather than the raw
            // MovieSeatInfo, and presenter.presenter is used without a null check, so a view must
            // be attached.
            presenter.presenter.showSeatInfo(SeatLayoutUtils.trimSeatInfo(movieSeatInfo));
        }
    }

    /**
     * With no view attached the error is neither shown nor logged, as the log call also needs the
     * view's host class.
     */
    public static void onSeatInfoError(SeatPresenter presenter, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{presenter, throwable}, null, patchRedirect, true, "8c980cc0ef3645b298ba3b0aee59b82e", 4611686018427387904L, new Class[]{SeatPresenter.class, Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{presenter, throwable}, null, patchRedirect, true, "8c980cc0ef3645b298ba3b0aee59b82e", new Class[]{SeatPresenter.class, Throwable.class}, void.class);
        } else if (presenter.presenter != null) {
            presenter.presenter.showSubmitError(throwable);
            CodeLogger.logError(presenter.presenter.getHostClass(), "load seat info", throwable);
        }
    }

    /**
     * Public mutable fields with no checks; null strings are passed on to getSeatInfo as they are.
     */
    public static class SeatInfoRequest {

        public String sessionKey;
        public String seatPlanId;
        public long scheduleId;

    }

    /**
     * Same pipeline shape as loadSeatInfo: SubmitOrderFunc runs the submission on io, then
     * PayOrderAction receives the pay order and SubmitOrderErrorAction any failure, both on the
     * main thread.
     */
    public void submitOrder(SubmitOrderRequest submitRequest) {
        if (PatchProxy.isSupport(new Object[]{submitRequest}, this, patchRedirect, false, "a2eea0e4cb970f312769bfafebdf2dc0", 4611686018427387904L, new Class[]{SubmitOrderRequest.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{submitRequest}, this, patchRedirect, false, "a2eea0e4cb970f312769bfafebdf2dc0", new Class[]{SubmitOrderRequest.class}, void.class);
        } else {
            addSubscription(rx.Observable.just(submitRequest).flatMap(SubmitOrderFunc.create(this))
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SafeActionSubscriber(PayOrderAction.create(this), SubmitOrderErrorAction.create(this))));
        }
    }

    /**
     * Only orderParams, migrate and sessionId are read; orderParams is sent both as the object and
     * in its toJsonString form, so a null orderParams throws here and becomes a stream error.
     */
    public static rx.Observable requestSubmitOrder(SeatPresenter presenter, SubmitOrderRequest orderRequest) {
        if (PatchProxy.isSupport(new Object[]{presenter, orderRequest}, null, patchRedirect, true, "f56aa3905ad83d1762e93e57cff3c01c", 4611686018427387904L, new Class[]{SeatPresenter.class, SubmitOrderRequest.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{presenter, orderRequest}, null, patchRedirect, true, "f56aa3905ad83d1762e93e57cff3c01c", new Class[]{SeatPresenter.class, SubmitOrderRequest.class}, rx.Observable.class);
        }
        return presenter.seatOrderService.submitSeatOrder(
                orderRequest.orderParams,
                SimpleMigrate.getPostParamJsonString(orderRequest.migrate),
                orderRequest.orderParams.toJsonString(),
                orderRequest.sessionId);
    }

    /**
     * Reached from PayOrderAction on the main thread; the view is used without a null check.
     */
    public static void showPayOrder(SeatPresenter presenter, MoviePayOrder payOrder) {
        if (PatchProxy.isSupport(new Object[]{presenter, payOrder}, null, patchRedirect, true, "51d857dbbdf4a2c846e2b72df3b6fe74", 4611686018427387904L, new Class[]{SeatPresenter.class, MoviePayOrder.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{presenter, payOrder}, null, patchRedirect, true, "51d857dbbdf4a2c846e2b72df3b6fe74", new Class[]{SeatPresenter.class, MoviePayOrder.class}, void.class);
        } else {
            presenter.presenter.showPayOrder(payOrder);
        }
    }

    /**
     * Reached from SubmitOrderErrorAction; the whole body is skipped when no view is attached.
     */
    public static void onSubmitOrderError(SeatPresenter presenter, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{presenter, t}, null, patchRedirect, true, "5f0802fe8ac6854412cdb5f9da246ba0", 4611686018427387904L, new Class[]{SeatPresenter.class, Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{presenter, t}, null, patchRedirect, true, "5f0802fe8ac6854412cdb5f9da246ba0", new Class[]{SeatPresenter.class, Throwable.class}, void.class);
        } else if (presenter.presenter != null) {
            // The view's submit-error dialog (retry or clear) is shown the error itself, and the
            // full error is logged.
            presenter.presenter.showRefreshError(t);
            CodeLogger.logError(presenter.presenter.getHostClass(), "submit seat order", t);
        }
    }

    /**
     * Public mutable holder passed by reference from submitOrder to requestSubmitOrder, so its
     * fields should be set before submitOrder is called.
     */
    public static class SubmitOrderRequest {

        public List<MovieSeatInfoBean> seats;

        public String remark;

        public MovieSeatSelection orderParams;

        public SimpleMigrate migrate;

        public String sessionId;

        public int payType;

        public boolean isRetry;

        public Throwable error;
    }

    /**
     * Example: deleteOrder(7) emits Long 7, DeleteOrderFunc calls requestDeleteOrder on io, and
     * the SeatOrderDeleteResult reaches DeleteOrderResultAction and then showDeleteResult on the
     * main thread; a failure reaches onDeleteOrderError.
     */
    public void deleteOrder(long id) {
        // The long is boxed for the Object[] argument list while long.class still names the
        // declared parameter type.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, patchRedirect, false, "9891107725cb72dd34fa95fe63f69dbb", 4611686018427387904L, new Class[]{long.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, patchRedirect, false, "9891107725cb72dd34fa95fe63f69dbb", new Class[]{long.class}, void.class);
        } else {
            addSubscription(rx.Observable.just(id)
                    .flatMap(DeleteOrderFunc.create(this))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SafeActionSubscriber(DeleteOrderResultAction.create(this), DeleteOrderErrorAction.create(this))));
        }
    }

    public static rx.Observable requestDeleteOrder(SeatPresenter presenter, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{presenter, orderId}, null, patchRedirect, true, "94ef853cc85ac921196cc8daf2820ac4", 4611686018427387904L, new Class[]{SeatPresenter.class, Long.class}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{presenter, orderId}, null, patchRedirect, true, "94ef853cc85ac921196cc8daf2820ac4", new Class[]{SeatPresenter.class, Long.class}, rx.Observable.class);
        }
        // The id is passed on unchecked; zero or negative ids are left to the service.
        return presenter.orderService.deleteSeatOrder(orderId);
    }

    public static void showDeleteResult(SeatPresenter presenter, SeatOrderDeleteResultWrapper.SeatOrderDeleteResult result) {
        if (PatchProxy.isSupport(new Object[]{presenter, result}, null, patchRedirect, true, "10e4937488308df9fd2ebdc958309b9c", 4611686018427387904L, new Class[]{SeatPresenter.class, SeatOrderDeleteResultWrapper.SeatOrderDeleteResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{presenter, result}, null, patchRedirect, true, "10e4937488308df9fd2ebdc958309b9c", new Class[]{SeatPresenter.class, SeatOrderDeleteResultWrapper.SeatOrderDeleteResult.class}, void.class);
        } else {
            // Reached from DeleteOrderResultAction; like showPayOrder, it needs an attached view.
            presenter.presenter.showDeleteResult(result);
        }
    }

    /**
     * Failures of deleteSeatOrder and of the Long cast in DeleteOrderFunc both arrive here; with
     * no view attached nothing is shown or logged.
     */
    public static void onDeleteOrderError(SeatPresenter presenter, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{presenter, t}, null, patchRedirect, true, "3dc73893c0ba197fe18287e86ee8c242", 4611686018427387904L, new Class[]{SeatPresenter.class, Throwable.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{presenter, t}, null, patchRedirect, true, "3dc73893c0ba197fe18287e86ee8c242", new Class[]{SeatPresenter.class, Throwable.class}, void.class);
        } else if (presenter.presenter != null) {
            presenter.presenter.showCancelError(t);
            CodeLogger.logError(presenter.presenter.getHostClass(), "delete seat order", t);
        }
    }

    /**
     * Plain public holder; when unset, isRecommended is false, index is 0 and the references are
     * null.
     */
    public static class BestRecommendResult {
        public List<MovieSeatInfoBean> seatInfos;
        public MovieBest best;
        public boolean isRecommended;
        public int index;
    }

    /**
     * isLoading is set to false explicitly; the other fields take the Java defaults false, null
     * and 0.
     */
    public static class SeatState {
        public boolean isLoading = false;
        public boolean isSelected;
        public List<MovieSeatInfoBean> seatInfos;
        public MovieSeatInfoBean seatInfo;
        public int count;
    }

    public static class SeatCoordinate {
        public int row, column;
    }

    public static class SeatCounts {
        public int seatCount;
        public int selectedCount;
        public int maxCount;
        public boolean isFull;
    }

}
