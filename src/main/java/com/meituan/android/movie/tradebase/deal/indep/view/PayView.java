/*
 * Offers the pay button for an unpaid deal order and turns its clicks into a stream of that order.
 * The constructor inflates the layout and caches the button. setData stores the latest order and
 * hides the view for a null or already paid order. observeIntent maps each throttled click,
 * through PayClickFunc, to whatever order setData stored last. The order field is the state shared
 * by setData and the click stream, so the last setData call before a tap decides which order is
 * emitted.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.dealorder.indep.intent.IndepIntentSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class PayView extends LinearLayout implements DataReceiver<MovieDealOrder>, IndepIntentSource<MovieDealOrder> {
    public
    static ChangeQuickRedirect changeQuickRedirect;
    private Button payButton;
    /**
     * Holds the latest order passed to setData and is read at click time through getOrder; it is
     * null if setData was never called or was given null.
     */
    private MovieDealOrder order;

    public PayView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0fcde9d4066787784a0612df53383657", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0fcde9d4066787784a0612df53383657", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    @Override
    public void setData(MovieDealOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "e1995db395ad460b69215eb5829e55de", 4611686018427387904L, new Class[]{MovieDealOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "e1995db395ad460b69215eb5829e55de", new Class[]{MovieDealOrder.class}, Void.TYPE);
            return;
        }
        // The order is stored before the visibility check, so a null or paid order still replaces
        // the previous one for later clicks.
        this.order = data;
        if (data == null || data.isPaid()) {
            setVisibility(GONE);
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "266e3bbee91511fca835a286e1cb7c7e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "266e3bbee91511fca835a286e1cb7c7e", new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.movie_block_deal_order_detail_pay, this);
        payButton = (Button) findViewById(R.id.pay);
    }

    /**
     * Static accessor that PayClickFunc uses to read the private order field; the Void argument
     * only matches the click-stream signature and is ignored.
     */
    public static MovieDealOrder getOrder(PayView payView, Void aVoid) {
        return PatchProxy.isSupport(new Object[]{payView, aVoid}, null, changeQuickRedirect, true, "e5654581eca0beaeb0e9997055571c3f", 4611686018427387904L, new Class[]{PayView.class, Void.class}, MovieDealOrder.class) ? (MovieDealOrder) PatchProxy.accessDispatch(new Object[]{payView, aVoid}, null, changeQuickRedirect, true, "e5654581eca0beaeb0e9997055571c3f", new Class[]{PayView.class, Void.class}, MovieDealOrder.class) : payView.order;
    }

    @Override
    public rx.Observable<MovieDealOrder> observeIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9d5bd9d51ce9120d276dc6ed48ca03e4", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9d5bd9d51ce9120d276dc6ed48ca03e4", new Class[0], rx.Observable.class);
        }
        // throttleFirst lets the first click through and drops any others for the next 400 ms;
        // clicks at 0, 150 and 450 ms emit only at 0 and 450 ms.
        return RxView.clicks(payButton).throttleFirst(400, TimeUnit.MILLISECONDS).map(PayClickFunc.create(this));
    }
}
