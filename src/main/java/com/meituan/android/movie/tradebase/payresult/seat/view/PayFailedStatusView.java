/*
 * Renders the failed-payment card for a seat order and exposes two throttled click streams, for
 * the order-list and rebuy buttons. Each stream emits the order last passed to setData. The
 * constructor sets a vertical, horizontally centred layout, inflates the failed layout and hides
 * the card. setData stores the order, fills title and description and shows the card, or only
 * hides the card on null. The texts depend on whether the stored order is a migrate target: such
 * orders use their target status texts, while others get a fixed failure title and the order's own
 * status text. Copy-writer strings serve as fixed text or fallbacks. The subtitle is written only
 * through setDealsStatusDesc.
 */
package com.meituan.android.movie.tradebase.payresult.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.payresult.seat.intent.DealsIntent;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ErrorIntent;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PayFailedStatusView extends LinearLayout implements DataReceiver<MovieSeatOrder>, ErrorIntent<MovieSeatOrder>, DealsIntent<MovieSeatOrder>, DealsStatusView {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so the static click mappers can read it. isMigrateTargetOrder also reads this field
     * rather than the argument given to setTitle or setDesc.
     */
    public MovieSeatOrder order;
    /**
     * These views are looked up once in initView and are protected so subclasses can reach them.
     */
    protected View orderListButton;
    protected View rebuyButton;
    protected TextView desc;
    protected TextView subtitle;
    protected TextView title;
    
    public PayFailedStatusView(Context context) {
        // Delegates to the two-argument constructor, which does the layout setup. The patch check
        // below runs only afterwards.
        this(context, null);
        if (PatchProxy.isSupport(new Object[] { context }, this, changeQuickRedirect, false,
                "a08889e96c932d397aa61074eb495da8", 6917529027641081856L, new Class[] { Context.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context }, this, changeQuickRedirect, false,
                    "a08889e96c932d397aa61074eb495da8", new Class[] { Context.class }, Void.TYPE);
        }
    }
    
    public PayFailedStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[] { context, attrs }, this, changeQuickRedirect, false,
                "eafe884aed7601ed1256936750c49aab", 6917529027641081856L,
                new Class[] { Context.class, AttributeSet.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { context, attrs }, this, changeQuickRedirect, false,
                    "eafe884aed7601ed1256936750c49aab", new Class[] { Context.class, AttributeSet.class },
                    Void.TYPE);
        } else {
            initView();
        }
    }
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "655169a2bff2de87827082786e82d719",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "655169a2bff2de87827082786e82d719", new Class[0], Void.TYPE);
        } else {
            // For orientation, 1 is VERTICAL, and for gravity, 1 is CENTER_HORIZONTAL. The card
            // then starts GONE (8) until setData gets an order.
            setOrientation(1);
            setGravity(1);
            inflate(getContext(), R.layout.movie_seat_pay_status_failed, this);
            this.title = (TextView) super.findViewById(R.id.title);
            this.subtitle = (TextView) super.findViewById(R.id.subtitle);
            this.desc = (TextView) super.findViewById(R.id.desc);
            this.orderListButton = super.findViewById(R.id.to_order_list);
            this.rebuyButton = super.findViewById(R.id.rebuy);
            setVisibility(8);
        }
    }
    
    @Override
    public void setData(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[] { order }, this, changeQuickRedirect, false,
                "cd2b0ca41fdcd8a4799dc39278471f87", 4611686018427387904L, new Class[] { MovieSeatOrder.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { order }, this, changeQuickRedirect, false,
                    "cd2b0ca41fdcd8a4799dc39278471f87", new Class[] { MovieSeatOrder.class }, Void.TYPE);
            return;
        }
        // Must be stored before setTitle and setDesc run, because both pick the migrate branch
        // from this field and not from their argument.
        this.order = order;
        if (order == null) {
            setVisibility(8);
        } else {
            // Title, then description, then VISIBLE (0). On null, nothing is rebound and the
            // earlier texts stay in the hidden views.
            setTitle(order);
            setDesc(order);
            setVisibility(0);
        }
    }
    
    public void setTitle(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[] { order }, this, changeQuickRedirect, false,
                "5196f4355d8aff61b244af5c389d0f1e", 4611686018427387904L, new Class[] { MovieSeatOrder.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { order }, this, changeQuickRedirect, false,
                    "5196f4355d8aff61b244af5c389d0f1e", new Class[] { MovieSeatOrder.class }, Void.TYPE);
        } else if (isMigrateTargetOrder()) {
            // A migrate-target order shows its target status text, with the endorse-fail string as
            // fallback.
            String dealStatusDesc = order.getMigrateTargetStatusDesc();
            ViewUtils.setTextWithFallback(this.title, dealStatusDesc, CopyWriterManager.getInstance().getString(R.string.movie_seat_order_endorse_fail));
        } else {
            // Any other order gets the fixed result-fail title.
            ViewUtils.setText(this.title, CopyWriterManager.getInstance().getString(R.string.movie_seat_order_result_fail));
        }
    }
    
    public void setDesc(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[] { order }, this, changeQuickRedirect, false,
                "f7c690bec51f99680a45375ab8e3b772", 4611686018427387904L, new Class[] { MovieSeatOrder.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { order }, this, changeQuickRedirect, false,
                    "f7c690bec51f99680a45375ab8e3b772", new Class[] { MovieSeatOrder.class }, Void.TYPE);
        } else if (isMigrateTargetOrder()) {
            // A migrate-target order shows its target sub-description, with the failure tip as
            // fallback.
            String dealStatusDesc = order.getMigrateTargetStatusSubDesc();
            ViewUtils.setTextWithFallback(this.desc, dealStatusDesc, CopyWriterManager.getInstance().getString(R.string.movie_seat_order_result_fail_tip));
        } else {
            // getOrder() is dereferenced directly, so this branch needs an order that carries a
            // nested order object.
            String dealStatusDesc2 = order.getOrder().getStatusDesc();
            ViewUtils.setTextWithFallback(this.desc, dealStatusDesc2, CopyWriterManager.getInstance().getString(R.string.movie_seat_order_result_fail_tip));
        }
    }
    
    private boolean isMigrateTargetOrder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89ca0411e3829dcf25ce668ef1dd61f2",
                4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "89ca0411e3829dcf25ce668ef1dd61f2", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // False when no order is stored, so setTitle and setDesc take the non-migrate branch if
        // called before setData.
        return this.order != null && this.order.isMigrateTarget();
    }
    
    @Override
    public void setDealsStatusDesc(String dealsStatusDesc) {
        if (PatchProxy.isSupport(new Object[] { dealsStatusDesc }, this, changeQuickRedirect, false,
                "1a6add1010c1627d72d0ef37578eb8db", 4611686018427387904L, new Class[] { String.class },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { dealsStatusDesc }, this, changeQuickRedirect, false,
                    "1a6add1010c1627d72d0ef37578eb8db", new Class[] { String.class }, Void.TYPE);
        } else {
            // Only the subtitle is touched here; setData never writes it.
            ViewUtils.setText(this.subtitle, dealsStatusDesc);
        }
    }
    
    @Override
    public Observable<MovieSeatOrder> observeError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3649d654f96916fe8267d3c8a1194d5",
                4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "e3649d654f96916fe8267d3c8a1194d5", new Class[0], Observable.class);
        }
        // Passes the first order-list click in each 400 ms window: clicks at 0, 300 and 500 ms
        // emit at 0 and 500. Each passed click is mapped on the main thread to the current order
        // through PayFailedOrderListFunc.
        return RxView.clicks(this.orderListButton).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(
                PayFailedOrderListFunc.create(this));
    }
    /**
     * Ignores the click value and returns the order stored at click time, or null after
     * setData(null).
     */
    public static MovieSeatOrder orderOfListClick(PayFailedStatusView payFailedStatusView, Void click) {
        if (PatchProxy.isSupport(new Object[] { payFailedStatusView, click }, null, changeQuickRedirect, true,
                "99d439ca23dd4d055cb868f09afc5d78", 4611686018427387904L,
                new Class[] { PayFailedStatusView.class, Void.class }, MovieSeatOrder.class)) {
            return (MovieSeatOrder) PatchProxy.accessDispatch(
                    new Object[] { payFailedStatusView, click }, null, changeQuickRedirect, true,
                    "99d439ca23dd4d055cb868f09afc5d78", new Class[] { PayFailedStatusView.class, Void.class },
                    MovieSeatOrder.class);
        }
        return payFailedStatusView.order;
    }
    
    @Override
    public Observable<MovieSeatOrder> observeDeals() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "85f68c9011f1e5c9a8a7608057872e8c",
                4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "85f68c9011f1e5c9a8a7608057872e8c", new Class[0], Observable.class);
        }
        // Uses the same 400 ms throttle and main-thread hop as observeError, on the rebuy button,
        // mapped through PayFailedRebuyFunc.
        return RxView.clicks(this.rebuyButton).throttleFirst(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(
                PayFailedRebuyFunc.create(this));
    }
    /**
     * Returns the same field as orderOfListClick; the two streams differ only in which button
     * emitted.
     */
    public static MovieSeatOrder orderOfRebuyClick(PayFailedStatusView payFailedStatusView, Void click) {
        if (PatchProxy.isSupport(new Object[] { payFailedStatusView, click }, null, changeQuickRedirect, true,
                "e7a2d43d6dad1afa2cc9c438912af233", 4611686018427387904L,
                new Class[] { PayFailedStatusView.class, Void.class }, MovieSeatOrder.class)) {
            return (MovieSeatOrder) PatchProxy.accessDispatch(
                    new Object[] { payFailedStatusView, click }, null, changeQuickRedirect, true,
                    "e7a2d43d6dad1afa2cc9c438912af233", new Class[] { PayFailedStatusView.class, Void.class },
                    MovieSeatOrder.class);
        }
        return payFailedStatusView.order;
    }
}
