/*
 * Success screen for a card reached from a seat payment. It inflates its layout hidden, fills
 * three text lines and shows itself when handed data, and turns taps on its to-pay-seat control
 * into a stream of the stored info. The tap stream is throttled and mapped through
 * PaySeatSuccessFunc, which reads the data field at tap time, so a tap before setData would yield
 * null.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import com.meituan.android.movie.tradebase.common.RxView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.CardStatusIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class PaySeatSuccessView extends LinearLayout
        implements DataReceiver<MovieEmemberCardStatusInfo>, CardStatusIntent<MovieEmemberCardStatusInfo> {

    public static ChangeQuickRedirect redirect;

    private TextView titleView;
    private TextView subTitleView;
    private TextView subDescView;
    private View toPaySeatView;
    /**
     * Last info given to setData and the value each tap emits; null until setData runs.
     */
    private MovieEmemberCardStatusInfo data;

    public PaySeatSuccessView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "c8d2146af1d6bec23f17822e13fe015b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "c8d2146af1d6bec23f17822e13fe015b", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    /**
     * Inflates the layout into this view itself, then looks up the text lines and the tap target
     * by id; runs once, from the constructor.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "553213a8e2ba100425a39a33d10fda5f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "553213a8e2ba100425a39a33d10fda5f", new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), R.layout.movie_layout_emember_from_pay_seat_status_success, this);
            titleView = (TextView) findViewById(R.id.success_title_tv);
            subTitleView = (TextView) findViewById(R.id.success_sub_title_tv);
            subDescView = (TextView) findViewById(R.id.success_sub_desc_tv);
            toPaySeatView = findViewById(R.id.success_to_pay_seat_tv);
            // Stays GONE, taking no space, until setData fills it.
            setVisibility(GONE);
        }
    }

    @Override
    public void setData(MovieEmemberCardStatusInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "f75ae6ba895dfe31c3088a94e679c9bd", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "f75ae6ba895dfe31c3088a94e679c9bd", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            // Kept for the tap stream, which emits it on each to-pay-seat tap.
            this.data = info;
            ViewUtils.setTextOrGone(titleView, info.getApplyDesc());
            // The sub-title is the one line here given a fallback, the shared success title copy
            // from CopyWriterManager; ShowSuccessView gives that fallback to its title instead.
            ViewUtils.setTextWithFallback(subTitleView,
                    info.getDesc(),
                    CopyWriterManager.getInstance()
                            .getString(R.string.movie_emember_status_title_success));
            ViewUtils.setTextOrGone(subDescView, info.getSubDesc());
            setVisibility(VISIBLE);
        }
    }

    /**
     * Taps pass throttleFirst with a 400 ms window, so taps at 0, 150 and 450 ms emit at 0 and 450
     * and drop the one at 150. Subscription and delivery stay on the Android main thread, and each
     * tap maps to data through PaySeatSuccessFunc.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> cardStatusObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "988054e72601bc244adf496c168af313", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "988054e72601bc244adf496c168af313", new Class[0], Observable.class) : RxView.clicks(toPaySeatView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(PaySeatSuccessFunc.of(this));
    }

    /**
     * The Void tap value is ignored; the result is whatever data holds at call time.
     */
    public static MovieEmemberCardStatusInfo extractData(PaySeatSuccessView view, Void aVoid) {
        return PatchProxy.isSupport(new Object[]{view, aVoid}, null, redirect, true, "6ce1f8dd8b224b80660397399ff7320d", 4611686018427387904L, new Class[]{PaySeatSuccessView.class, Void.class}, MovieEmemberCardStatusInfo.class) ? (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, aVoid}, null, redirect, true, "6ce1f8dd8b224b80660397399ff7320d", new Class[]{PaySeatSuccessView.class, Void.class}, MovieEmemberCardStatusInfo.class) : view.data;
    }
}
