/*
 * Shows the result of one seat order inside a host activity. It resolves the order id from intent
 * extras or the data URI, wraps the inflated layout in a loading layout, and asks
 * SeatPayResultPresenter to refresh the order. showSeatOrder picks a status view (ticket, migrate
 * or pay failed), swaps it into the content stub and pushes it onto a PublishSubject, so the
 * RxJava pipelines bound in initSubscriptions react to that view. Back presses, showSeatOrder and
 * the static open helpers all leave through navigate, which starts the pay-seat route with
 * action-specific extras and finishes this page.
 */
package com.meituan.android.movie.tradebase.payresult.seat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.android.movie.tradebase.ErrorUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.ActivityDelegate;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.payresult.seat.view.AbstractPayStatusView;
import com.meituan.android.movie.tradebase.payresult.seat.view.DealsStatusView;
import com.meituan.android.movie.tradebase.payresult.seat.view.MigrateStatusPayResultView;
import com.meituan.android.movie.tradebase.payresult.seat.view.OrderStatusPayResultView;
import com.meituan.android.movie.tradebase.payresult.seat.view.PayFailedStatusView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.LayoutUtils;
import com.meituan.android.movie.tradebase.util.ToastUtils;
import com.meituan.android.movie.tradebase.util.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class SeatPayResultFragment extends ActivityDelegate<MovieBaseView> implements SeatPayResultView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root content view that wraps the inflated layout. Its state is set to 1 when an order is
     * shown, 3 on a load error and 0 from resetLoadingState.
     */
    private MovieLoadingLayoutBase loadingLayout;

    /**
     * Last deals status text, cached so showSeatOrder can reapply it to a status view created
     * after the text arrived.
     */
    private String dealsStatusDesc;

    /**
     * Order shown by this page, or 0 when neither extras nor the data URI supply one. payComplete,
     * retryLoad and navigate all read it.
     */
    public long orderId;

    /**
     * Receives each pay-failed view. Two subscriptions read it: bindSimpleViewStream and
     * bindSeatStatusStream.
     */
    private rx.subjects.PublishSubject<PayFailedStatusView> simpleViewSubject;
    /**
     * Receives each newly built ticket status view; bindTicketViewStream and every observeResult
     * subscriber read it.
     */
    private rx.subjects.PublishSubject<AbstractPayStatusView> ticketViewSubject;
    /**
     * Carries re-sent order ids. As a PublishSubject, it drops anything emitted while nobody is
     * subscribed.
     */
    public rx.subjects.PublishSubject<Long> orderIdSubject;
    /**
     * Optional hook called with every order given to showSeatOrder, after the presenter has
     * processed it.
     */
    public rx.functions.Action1<MovieSeatOrder> resultCallback;

    /**
     * Status view currently in the content area. It decides whether showSeatOrder reuses a view
     * and whether deals text can be applied right away.
     */
    private View currentView;

    /**
     * Most recent order. It stays null until the first showSeatOrder, and isNotTicketing treats
     * null as not ticketing.
     */
    private MovieSeatOrder seatOrder;
    private SeatPayResultPresenter presenter;

    public SeatPayResultFragment(FragmentActivity activity, MovieBaseView hostView) {
        super(activity, hostView);
        // When PatchProxy reports a registered patch for this member, the patch runs instead and
        // the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{activity, hostView}, this, changeQuickRedirect, false, "98d80fd3256dbbff1caff4d739d4414b", 6917529027641081856L, new Class[]{FragmentActivity.class, MovieBaseView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, hostView}, this, changeQuickRedirect, false, "98d80fd3256dbbff1caff4d739d4414b", new Class[]{FragmentActivity.class, MovieBaseView.class}, Void.TYPE);
            return;
        }
        // Set before any show call, so showSeatOrder reapplies a defined value until
        // showDealsStatus replaces it.
        dealsStatusDesc = "";
        presenter = new SeatPayResultPresenter();
    }

    /**
     * Inflated without a parent; initRouteParams adds it to loadingLayout.
     */
    public View inflateContentView() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f0c04fb6f47b49f73412a76e1742fc7", 4611686018427387904L, new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f0c04fb6f47b49f73412a76e1742fc7", new Class[0], View.class) : View.inflate(activity, R.layout.movie_activity_seat_payresult, null);
    }

    @Override
    public void initRouteParams(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ec58e393946a796d62240474cd3fefb8", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ec58e393946a796d62240474cd3fefb8", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.initRouteParams(savedInstanceState);
        // Extras win over the data URI: when any extras exist, the URI is not read, and getLong
        // yields 0 if orderId is missing. Only with no extras is the URI checked for orderid or
        // orderId, again defaulting to 0. For example, extras holding orderId=42 give 42 even if
        // the URI says 7.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.orderId = bundle.getLong("orderId");
        } else if (getIntent().getData() != null) {
            orderId = UriParamUtils.getLongParamFromKeys(getIntent().getData(), new String[]{"orderid", "orderId"}, 0L);
        }

        // The subjects must exist before initSubscriptions subscribes to them and before
        // showSeatOrder, retryLoad or payComplete use them.
        orderIdSubject = rx.subjects.PublishSubject.create();
        simpleViewSubject = rx.subjects.PublishSubject.create();
        ticketViewSubject = rx.subjects.PublishSubject.create();

        loadingLayout = new MovieLoadingLayoutBase(this.getActivity());
        // A tap on the error layout goes to SeatLoadingLayoutCallback, which is created with this
        // fragment.
        loadingLayout.setOnErrorLayoutClickListener(SeatLoadingLayoutCallback.create(this));
        loadingLayout.addView(inflateContentView());
        this.setContentView(loadingLayout);

        initSubscriptions();

        // The fragment is handed to the presenter before the first refreshOrder, which uses the id
        // resolved above.
        presenter.setPresenter(this);
        presenter.refreshOrder(orderId);
    }

    /**
     * Re-emits the stored orderId on orderIdSubject, so a current payComplete subscriber receives
     * it after the initial startWith value. With no subscriber, the emission is lost.
     */
    public static void retryLoad(final SeatPayResultFragment fragment, MovieLoadingLayoutBase loadingLayout) {

        if (PatchProxy.isSupport(new Object[]{fragment, loadingLayout}, null, changeQuickRedirect, true, "11a771831a3ad8f38522950bdddaba7d", 4611686018427387904L, new Class[]{SeatPayResultFragment.class, MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, loadingLayout}, null, changeQuickRedirect, true, "11a771831a3ad8f38522950bdddaba7d", new Class[]{SeatPayResultFragment.class, MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        fragment.orderIdSubject.onNext(fragment.orderId);
    }

    /**
     * Binds the three view pipelines. It must run after the subjects are created, because each
     * bind subscribes to one of them.
     */
    private void initSubscriptions() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5da7aea7936df8c5ff5e19a18d822261", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5da7aea7936df8c5ff5e19a18d822261", new Class[0], Void.TYPE);
            return;
        }
        bindSeatStatusStream();
        bindSimpleViewStream();
        bindTicketViewStream();
    }

    /**
     * Static entry into the private navigate with code 1, which sets the order flag and attaches
     * the order under seatOrder.
     */
    public static void openOrderDetail(SeatPayResultFragment fragment, MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{fragment, seatOrder}, null, changeQuickRedirect, true, "c56cb7e0d713e1f6477ea9380f4b963d", 4611686018427387904L, new Class[]{SeatPayResultFragment.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, seatOrder}, null, changeQuickRedirect, true, "c56cb7e0d713e1f6477ea9380f4b963d", new Class[]{SeatPayResultFragment.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            fragment.navigate(1, seatOrder);
        }
    }

    /**
     * switchMap drops the previous view's inner stream when a new ticket view arrives, so only the
     * newest view's mapped items reach SeatPayOrderAction. retry() resubscribes without limit, so
     * errors never reach the empty error action. After a resubscription, only views emitted later
     * are mapped.
     */
    private void bindTicketViewStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62a13efba072530a4d6502dd5eafca7e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62a13efba072530a4d6502dd5eafca7e", new Class[0], Void.TYPE);
        } else {
            ticketViewSubject.switchMap(SeatActionIntentMapper.getInstance())
                    .retry()
                    .subscribe(SeatPayOrderAction.create(this), rx.functions.Actions.empty());

        }
    }

    /**
     * Code 4 only sets the orderList flag; the order passed in is not attached to the intent.
     */
    public static void openOrderList(SeatPayResultFragment fragment, MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{fragment, seatOrder}, null, changeQuickRedirect, true, "e21a4850a555f7ef3af75a40c25d1b05", 4611686018427387904L, new Class[]{SeatPayResultFragment.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, seatOrder}, null, changeQuickRedirect, true, "e21a4850a555f7ef3af75a40c25d1b05", new Class[]{SeatPayResultFragment.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            fragment.navigate(4, seatOrder);
        }
    }

    /**
     * Feeds the newest pay-failed view through SeatRefreshIntentMapper into
     * SeatOrderRefreshAction. It has the same switchMap and endless retry behaviour as the ticket
     * stream.
     */
    private void bindSimpleViewStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b888915dde7fe864076ca27442ef9ce2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b888915dde7fe864076ca27442ef9ce2", new Class[0], Void.TYPE);
        } else {
            simpleViewSubject.switchMap(SeatRefreshIntentMapper.getInstance())
                    .retry()
                    .subscribe(SeatOrderRefreshAction.create(this), rx.functions.Actions.empty());
        }
    }

    /**
     * Code 3 sets cinema_list and attaches the order under seatOrder.
     */
    public static void openCinemaList(SeatPayResultFragment fragment, MovieSeatOrder seatOrder) {
        if (PatchProxy.isSupport(new Object[]{fragment, seatOrder}, null, changeQuickRedirect, true, "3dc826ac52c16435898be1a59eaf1a15", 4611686018427387904L, new Class[]{SeatPayResultFragment.class, MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, seatOrder}, null, changeQuickRedirect, true, "3dc826ac52c16435898be1a59eaf1a15", new Class[]{SeatPayResultFragment.class, MovieSeatOrder.class}, Void.TYPE);
        } else {
            fragment.navigate(3, seatOrder);
        }
    }

    /**
     * Also reads simpleViewSubject, so each pay-failed view is fed both to SeatCancelIntentMapper
     * here and to SeatRefreshIntentMapper above; results from this branch go to
     * SeatOrderLoadAction.
     */
    private void bindSeatStatusStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e5539f8ea7ad1fe4e04c185795961d9e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e5539f8ea7ad1fe4e04c185795961d9e", new Class[0], Void.TYPE);
        } else {
            simpleViewSubject.switchMap(SeatCancelIntentMapper.getInstance())
                    .retry()
                    .subscribe(SeatOrderLoadAction.create(this), rx.functions.Actions.empty());

        }
    }

    @Override
    public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c1a91a31fdec1a7fae795762519fa96", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c1a91a31fdec1a7fae795762519fa96", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Back is always consumed. While the loaded order is ticketing, nothing else happens;
        // otherwise code 2 leaves the page with no order attached.
        boolean consumed = true; // consume the back key
        if (isNotTicketing()) {
            navigate(2, null);
        }

        return consumed;
    }

    /**
     * Builds the pay-seat intent for orderId with CLEAR_TOP and SINGLE_TOP, adds extras by action
     * code, then starts it and finishes this page. Codes 1 and 3 cast data to Serializable, so the
     * order must be Serializable or null. An unknown code still navigates, with no extra.
     */
    private void navigate(int actionCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(actionCode), data}, this, changeQuickRedirect, false, "614172a6974a1557d3a34520c3f4a6af", 4611686018427387904L, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(actionCode), data}, this, changeQuickRedirect, false, "614172a6974a1557d3a34520c3f4a6af", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Once the page is finishing, a second call neither starts another activity nor calls
        // finish again.
        if (isFinishing()) {
            return;
        }
        Intent intent = MovieRouter.paySeatIntent(orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        switch (actionCode) {
            case 2:
                intent.putExtra("fromPage", true);
                break;
            case 1:
                intent.putExtra("order", true);
                intent.putExtra("seatOrder", (Serializable) data);
                break;
            case 4:
                intent.putExtra("orderList", true);
                break;
            case 3:
                intent.putExtra("cinema_list", true);
                intent.putExtra("seatOrder", (Serializable) data);
                break;
            default:
                break;
        }

        startActivity(intent);
        finish();
    }

    private boolean isNotTicketing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e1bf3930a773d08fcfa711c7ac21267", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e1bf3930a773d08fcfa711c7ac21267", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True when no order has loaded yet or the loaded order is not ticketing. So before the
        // first showSeatOrder, back always navigates.
        return seatOrder == null || !seatOrder.isTicketing();
    }

    @Override
    public void showSeatOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "22199f75fc781483bd64af2a5d9145c1", 4611686018427387904L, new Class[]{MovieSeatOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "22199f75fc781483bd64af2a5d9145c1", new Class[]{MovieSeatOrder.class}, Void.TYPE);
            return;
        }
        // Layout state and the stored order are updated before branching, so isNotTicketing and
        // later back presses see this order in every branch.
        loadingLayout.setState(1);
        seatOrder = order;
        // go to the ticket view
        if (order.isTicketSuccess()) {
            // navigate finishes the page but does not return from here, so the deals text,
            // processOrder and resultCallback below still run for a ticket-success order.
            navigate(1, order);
        } else if (order.statusShowTicket()) {
            // An existing ticket status view only gets the new data. It is not re-emitted, so the
            // ticket pipelines stay on the same view.
            if (currentView instanceof AbstractPayStatusView) {
                ((AbstractPayStatusView) currentView).setData(order);
            } else {
                AbstractPayStatusView statusView;
                // A migrate-target order gets MigrateStatusPayResultView; any other order with a
                // showable ticket status gets OrderStatusPayResultView.
                if (order.isMigrateTarget()) {
                    statusView = new MigrateStatusPayResultView(activity);
                } else {
                    statusView = new OrderStatusPayResultView(activity);
                }
                statusView.setData(order);
                // Emitted before the stub is replaced, so the ticket pipelines switch to this view
                // as it is put on screen.
                ticketViewSubject.onNext(statusView);
                currentView = statusView;
                LayoutUtils.replaceViewStub(super.findViewById(R.id.content), statusView);
            }
        } else {
            // A new pay-failed view is built on every such call rather than reused, and each one
            // is pushed to simpleViewSubject.
            final PayFailedStatusView payFailedStatusView = new PayFailedStatusView(activity);
            payFailedStatusView.setData(order);
            currentView = payFailedStatusView;

            simpleViewSubject.onNext(payFailedStatusView);
            LayoutUtils.replaceViewStub(super.findViewById(R.id.content), payFailedStatusView);
        }
        // Reapplies the cached deals text to whichever view is now current; only DealsStatusView
        // implementations take it.
        setDealsStatusDesc(dealsStatusDesc);

        // processOrder sees the order after its view is in place. resultCallback runs last, and
        // only when it has been set.
        presenter.processOrder(order);

        if (resultCallback != null) {
            resultCallback.call(order);
        }
    }

    @Override
    public void showDealsStatus(String dealsStatusString) {
        if (PatchProxy.isSupport(new Object[]{dealsStatusString}, this, changeQuickRedirect, false, "15452a89a079257434472e9cf8fe0d0f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealsStatusString}, this, changeQuickRedirect, false, "15452a89a079257434472e9cf8fe0d0f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Text that arrives after the page starts finishing is dropped, not cached.
        if (isFinishing()) {
            return;
        }
        setDealsStatusDesc(dealsStatusString);
    }

    /**
     * 可能顺序不对，currentView可能还没赋值
     */
    private void setDealsStatusDesc(String dealsStatusString) {


        if (PatchProxy.isSupport(new Object[]{dealsStatusString}, this, changeQuickRedirect, false, "c8b7e3a3bf5e7cd810519bf3bd221ba6", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dealsStatusString}, this, changeQuickRedirect, false, "c8b7e3a3bf5e7cd810519bf3bd221ba6", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Cached before the type check, so a later showSeatOrder can apply it even when the
        // current view cannot take it now.
        this.dealsStatusDesc = dealsStatusString;
        if (currentView instanceof DealsStatusView) {
            ((DealsStatusView) currentView).setDealsStatusDesc(dealsStatusString);
        }
    }


    @Override
    public void showLoadError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "d4c09762f10da723d9da02c2e5aa23a0", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "d4c09762f10da723d9da02c2e5aa23a0", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            // Load failures switch the layout to state 3 and show a toast. showError below only
            // shows the toast and leaves the layout state as it is.
            loadingLayout.setState(3);
            showErrorToast(error);
        }
    }

    @Override
    public void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "d67854028c70cb756e56fb3e93c80edc", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "d67854028c70cb756e56fb3e93c80edc", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            showErrorToast(error);
        }
    }

    private void showErrorToast(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "480e1f9432658578c310bd192608eea9", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "480e1f9432658578c310bd192608eea9", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // No toast once the page is finishing; the text comes from
        // ErrorUtils.getNetworkErrorMessage for the given error.
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToast(activity, ErrorUtils.getNetworkErrorMessage(getAppContext(), error));
    }

    @Override
    public rx.Observable<MovieSeatOrder> observeResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cad490d029ec291637aa1de5355eb4a7", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cad490d029ec291637aa1de5355eb4a7", new Class[0], rx.Observable.class);
        }
        // Each subscriber sees only ticket views emitted after it subscribes, and switchMap
        // follows the newest one through SeatCloseIntentMapper.
        return ticketViewSubject.switchMap(SeatCloseIntentMapper.getInstance());
    }

    /**
     * Sets the given fragment's loading layout to state 0.
     */
    public static void resetLoadingState(final SeatPayResultFragment fragment, Long orderId) {
        if (PatchProxy.isSupport(new Object[]{fragment, orderId}, null, changeQuickRedirect, true, "208b1a88fa6d1244adb3c07ce678eed3", 4611686018427387904L, new Class[]{SeatPayResultFragment.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, orderId}, null, changeQuickRedirect, true, "208b1a88fa6d1244adb3c07ce678eed3", new Class[]{SeatPayResultFragment.class, Long.class}, Void.TYPE);
        } else {
            fragment.loadingLayout.setState(0);
        }
    }

    @Override
    public rx.Observable<Long> payComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dac9bad7fe519ea3cfc11e9095fb688", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dac9bad7fe519ea3cfc11e9095fb688", new Class[0], rx.Observable.class);
        }
        // startWith captures orderId when payComplete is called, so the first item is that value
        // and later items are whatever retryLoad pushes. SeatPayIdAction sees each id before the
        // subscriber does.
        return orderIdSubject.startWith(orderId).doOnNext(SeatPayIdAction.create(this));
    }

    @Override
    public void onRestart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee3bbd14e2d8bc43472f9b9eac0b58af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee3bbd14e2d8bc43472f9b9eac0b58af", new Class[0], Void.TYPE);
            return;
        }
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // The presenter is released when the page is destroyed, not when it restarts, so its
        // loads, polling and the error-tap retry keep working for the returning page.
        presenter.release();
        super.onDestroy();
    }
}
