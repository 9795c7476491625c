/*
 * Shows a card-status panel that stays hidden until it is given data, and reports taps on its
 * refresh control as a stream of the last status it received. The constructor inflates
 * movie_layout_emember_status_unknown into this LinearLayout, finds the refresh view and hides the
 * whole view. setData stores a MovieEmemberCardStatusInfo and shows the view. observeResult turns
 * refresh clicks into emissions of that stored value through CardStatusMapper and getCardStatus.
 * The value is read when the click is mapped, so it reflects the latest setData call, not the one
 * current at subscription.
 */
package com.meituan.android.movie.tradebase.indep.emember.payresult.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxView;
import com.meituan.android.movie.tradebase.common.view.DataReceiver;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.payresult.seat.intent.ResultIntent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public class EmemberCardStatusView extends LinearLayout implements DataReceiver<MovieEmemberCardStatusInfo>, ResultIntent<MovieEmemberCardStatusInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Found in initView from the inflated layout. observeResult subscribes to its clicks, so
     * initView must have run before observeResult is called.
     */
    private View refreshView;

    /**
     * Holds the last value passed to setData. It is null until setData is first called, so a
     * refresh click before then emits null.
     */
    private MovieEmemberCardStatusInfo cardStatusInfo;

    public EmemberCardStatusView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8b646568ac3b70d287476861ce8213b6", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8b646568ac3b70d287476861ce8213b6", new Class[]{Context.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e62f2425b64b83e70ee6f2e913f8f3c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e62f2425b64b83e70ee6f2e913f8f3c4", new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the inflated views directly under this LinearLayout,
        // with no extra wrapper.
        inflate(getContext(), R.layout.movie_layout_emember_status_unknown, this);
        refreshView = findViewById(R.id.unknown_refresh);
        // The view starts hidden; only setData makes it visible.
        setVisibility(GONE);
    }

    @Override
    public void setData(MovieEmemberCardStatusInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, "57ec2a76c7053cdf546771b3cb96efce", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, "57ec2a76c7053cdf546771b3cb96efce", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
        } else {
            this.cardStatusInfo = info;
            // Any call makes the view visible, including one with a null info. Nothing in this
            // class hides the view again.
            setVisibility(VISIBLE);
        }
    }

    /**
     * throttleFirst keeps only the first click in each 400 ms window. For taps at 0, 150 and 450
     * ms, it emits at 0 and at 450, because 150 falls inside the window opened at 0. Subscribing
     * and observing both happen on the Android main thread, so the mapping reads cardStatusInfo
     * there.
     */
    @Override
    public rx.Observable<MovieEmemberCardStatusInfo> observeResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c3e3ce86ec4495e57de8a87b7372a3c", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c3e3ce86ec4495e57de8a87b7372a3c", new Class[0], rx.Observable.class);
        }
        // Each refresh click emits the current card status.
        return RxView.clicks(refreshView)
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(CardStatusMapper.create(this));
    }

    /**
     * Static accessor used by CardStatusMapper. The Void argument is the click event and is
     * ignored; the result is the view's stored cardStatusInfo, which may be null.
     */
    public static MovieEmemberCardStatusInfo getCardStatus(EmemberCardStatusView view, Void ignore) {
        return PatchProxy.isSupport(new Object[]{view, ignore}, null, changeQuickRedirect, true, "f556ddf6ae87921e8f28096ee024fee0", 4611686018427387904L, new Class[]{EmemberCardStatusView.class, Void.class}, MovieEmemberCardStatusInfo.class) ? (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, ignore}, null, changeQuickRedirect, true, "f556ddf6ae87921e8f28096ee024fee0", new Class[]{EmemberCardStatusView.class, Void.class}, MovieEmemberCardStatusInfo.class) : view.cardStatusInfo;
    }
}
