/*
 * Shows a panel, hidden until it is filled, with a title, an optional description and a refresh
 * target, and exposes refresh taps as a stream of the status last stored. setData keeps the status
 * and fills and shows the panel or, for null, hides it. observeResult throttles refresh taps and
 * maps each one through OpeningInfoLookup, which calls the static getStatusInfoOf to read the
 * stored field at tap time. It follows the same pattern as EmemberFailView, with one tap stream
 * instead of two.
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
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EmemberOpeningView extends LinearLayout implements DataReceiver<MovieEmemberCardStatusInfo>, ResultIntent<MovieEmemberCardStatusInfo> {
    public static ChangeQuickRedirect redirect;
    private TextView descView;
    /**
     * Last value passed to setData, null included. OpeningInfoLookup reads it when a tap arrives,
     * not when observeResult is called, so a later setData changes what earlier-built streams
     * emit.
     */
    private MovieEmemberCardStatusInfo statusInfo;
    private TextView titleView;
    private View refreshView;

    public EmemberOpeningView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "d86df80f6b499356fbed734c6dd50d29", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "d86df80f6b499356fbed734c6dd50d29", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "6c452bb4ba204f4f9da191c63cc91a9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6c452bb4ba204f4f9da191c63cc91a9c", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the opening layout into this view; the three findViewById lookups depend on it
        // running first.
        inflate(getContext(), R.layout.movie_layout_emember_status_opening, this);
        this.refreshView = findViewById(R.id.opening_refresh_tv);
        this.titleView = (TextView) findViewById(R.id.opening_title_tv);
        this.descView = (TextView) findViewById(R.id.opening_desc_tv);
        // 8 is View.GONE: the panel stays hidden until setData gets a non-null status.
        setVisibility(8);
    }

    @Override
    public void setData(MovieEmemberCardStatusInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "845f6b364181cfe1f7f0b5d28ff56005", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "845f6b364181cfe1f7f0b5d28ff56005", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
            return;
        }
        // Assigned before the null check, so a null status both hides the panel and makes later
        // refresh taps emit null.
        this.statusInfo = data;
        if (data == null) {
            setVisibility(8);
            return;
        }
        // The title gets getApplyDesc, with the opening-title copywriter string passed as the
        // fallback argument.
        ViewUtils.setTextWithFallback(this.titleView, data.getApplyDesc(), CopyWriterManager.getInstance().getString(R.string.movie_emember_status_title_opening));
        ViewUtils.setTextOrGone(this.descView, data.getDesc());
        // 0 is View.VISIBLE, applied once both texts are set.
        setVisibility(0);
    }

    @Override
    public Observable<MovieEmemberCardStatusInfo> observeResult() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0c159ad49ef44847fae863208431a6ea", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0c159ad49ef44847fae863208431a6ea", new Class[0], Observable.class);
        }
        // Taps on refreshView pass throttleFirst with a 400 ms window, so taps at 0, 300 and 500
        // ms emit only at 0 and 500. Unlike the fail view, this stream also adds observeOn the
        // main thread, so the map to the stored status and everything downstream run on the UI
        // thread.
        return RxView.clicks(this.refreshView).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map(OpeningInfoLookup.create(this));
    }

    /**
     * Static accessor used by OpeningInfoLookup. It ignores the Void tap item and returns the
     * current statusInfo, possibly null.
     */
    public static MovieEmemberCardStatusInfo getStatusInfoOf(EmemberOpeningView view, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{view, ignored}, null, redirect, true, "6adece7cf136e59fb0fcaecc46d4d358", 4611686018427387904L, new Class[]{EmemberOpeningView.class, Void.class}, MovieEmemberCardStatusInfo.class)) {
            return (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, ignored}, null, redirect, true, "6adece7cf136e59fb0fcaecc46d4d358", new Class[]{EmemberOpeningView.class, Void.class}, MovieEmemberCardStatusInfo.class);
        }
        return view.statusInfo;
    }
}
