/*
 * Success screen for a card not reached from a seat payment. It inflates its layout hidden, fills
 * three text lines and shows itself when handed data, and offers two tap targets. Taps on the
 * see-detail control feed statusObservable and taps on the buy control feed retryObservable. Both
 * emit the same stored info, so a subscriber tells the actions apart only by which stream fired.
 * Each stream is throttled to 400 ms and mapped through its own Func1, which reads the data field
 * at tap time.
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
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.RetryIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.StatusRefreshIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class ShowSuccessView extends LinearLayout
        implements DataReceiver<MovieEmemberCardStatusInfo>, StatusRefreshIntent<MovieEmemberCardStatusInfo>,
        RetryIntent<MovieEmemberCardStatusInfo> {

    public static ChangeQuickRedirect redirect;

    private TextView titleView;
    private TextView subTitleView;
    private TextView subDescView;
    /**
     * Tap target behind statusObservable.
     */
    private View seeDetailView;
    /**
     * Tap target behind retryObservable.
     */
    private View toBuyView;

    /**
     * Last info given to setData and emitted by both tap streams; null until setData runs, so an
     * early tap would emit null.
     */
    private MovieEmemberCardStatusInfo data;

    public ShowSuccessView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "0a35f3fd61fed13079ba1aaef10b505b", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "0a35f3fd61fed13079ba1aaef10b505b", new Class[]{Context.class}, Void.TYPE);
        } else {
            initViews();
        }
    }

    /**
     * Inflates the layout into this view and finds its five children by id; runs once, from the
     * constructor.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "893f148a84a4c8c40223074344d2c6ea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "893f148a84a4c8c40223074344d2c6ea", new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), R.layout.movie_layout_emember_from_show_status_success, this);
            titleView = (TextView) findViewById(R.id.success_title_tv);
            subTitleView = (TextView) findViewById(R.id.success_sub_title_tv);
            subDescView = (TextView) findViewById(R.id.success_sub_desc_tv);
            seeDetailView = findViewById(R.id.success_see_detail_tv);
            toBuyView = findViewById(R.id.success_to_buy_tv);

            // Hidden until setData, so an unfilled view takes no space.
            setVisibility(GONE);
        }
    }

    @Override
    public void setData(MovieEmemberCardStatusInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, redirect, false, "cddf1c292872612865bc0735627acb24", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, redirect, false, "cddf1c292872612865bc0735627acb24", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            // Kept for both tap streams, which read it each time a tap arrives.
            data = info;
            // Here the title gets the fallback copy from CopyWriterManager while the sub-title and
            // sub-description have none. This is the reverse of PaySeatSuccessView, where the
            // sub-title has the fallback.
            ViewUtils.setTextWithFallback(titleView,
                    info.getApplyDesc(),
                    CopyWriterManager.getInstance()
                            .getString(R.string.movie_emember_status_title_success));
            ViewUtils.setTextOrGone(subTitleView, info.getDesc());
            ViewUtils.setTextOrGone(subDescView, info.getSubDesc());
            setVisibility(VISIBLE);
        }
    }

    /**
     * Throttled with throttleFirst at 400 ms, so a double tap 100 ms apart emits once;
     * subscription and delivery run on the Android main thread.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> statusObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "779d059cc6d813632f7f06cdc2558a25", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "779d059cc6d813632f7f06cdc2558a25", new Class[0], Observable.class) : RxView.clicks(seeDetailView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ShowSeeDetailFunc.of(this));
    }

    /**
     * Ignores the Void tap value and returns the view's current data.
     */
    public static MovieEmemberCardStatusInfo extractDetailData(ShowSuccessView view, Void aVoid) {
        return PatchProxy.isSupport(new Object[]{view, aVoid}, null, redirect, true, "47a383bb3b8d9a3ca39603977f854d0d", 4611686018427387904L, new Class[]{ShowSuccessView.class, Void.class}, MovieEmemberCardStatusInfo.class) ? (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, aVoid}, null, redirect, true, "47a383bb3b8d9a3ca39603977f854d0d", new Class[]{ShowSuccessView.class, Void.class}, MovieEmemberCardStatusInfo.class) : view.data;
    }

    /**
     * Same pipeline as statusObservable but fed by the buy control, with its own throttle, so taps
     * on one control never suppress taps on the other.
     */
    @Override
    public Observable<MovieEmemberCardStatusInfo> retryObservable() {
        return PatchProxy.isSupport(new Object[0], this, redirect, false, "92f10ee6d677aab73aab31d8d1c3718f", 4611686018427387904L, new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "92f10ee6d677aab73aab31d8d1c3718f", new Class[0], Observable.class) : RxView.clicks(toBuyView)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ShowBuyFunc.of(this));
    }

    /**
     * Returns the same field as extractDetailData; which button was tapped is known only from the
     * stream that carried the value.
     */
    public static MovieEmemberCardStatusInfo extractBuyData(ShowSuccessView view, Void aVoid) {
        return PatchProxy.isSupport(new Object[]{view, aVoid}, null, redirect, true, "fa83ae79172a3625c696364625dcfbed", 4611686018427387904L, new Class[]{ShowSuccessView.class, Void.class}, MovieEmemberCardStatusInfo.class) ? (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, aVoid}, null, redirect, true, "fa83ae79172a3625c696364625dcfbed", new Class[]{ShowSuccessView.class, Void.class}, MovieEmemberCardStatusInfo.class) : view.data;
    }
}
