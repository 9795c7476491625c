/*
 * Shows a panel for a card status result, hidden until it gets data, with a title, an optional
 * description and two tappable targets, and turns taps on those targets into streams of the status
 * last stored. setData keeps the status and either fills and shows the panel or hides it.
 * paySuccessObservable and payFailObservable each take the clicks of one target, throttle them and
 * map every remaining click through a small Func1 object. That object calls back into a static
 * getter of this class to read the stored status. The status is read when a click arrives, not
 * when a stream is built, so a click reports whatever setData stored most recently, null included.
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
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.PayFailIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.intent.PaySuccessIntent;
import com.meituan.android.movie.tradebase.indep.emember.payresult.model.MovieEmemberCardStatusInfo;
import com.meituan.android.movie.tradebase.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EmemberFailView extends LinearLayout implements DataReceiver<MovieEmemberCardStatusInfo>, PaySuccessIntent<MovieEmemberCardStatusInfo>, PayFailIntent<MovieEmemberCardStatusInfo> {
    /**
     * Hook shared by every method here: when PatchProxy reports that this redirect supports a
     * call, the call goes to PatchProxy.accessDispatch and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    private TextView failDescView;
    private TextView failTitleView;
    private View homeView;
    /**
     * Last value given to setData, possibly null; getStatusInfo and getStatusInfoOf return it, so
     * both click streams emit this field as it stands at tap time.
     */
    private MovieEmemberCardStatusInfo statusInfo;
    private View reopenView;

    public EmemberFailView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, "a80407827a09fff2b70f5c9f2f813d44", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, "a80407827a09fff2b70f5c9f2f813d44", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Child views are looked up only here, so the view fields stay null when the redirect took
        // over construction.
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9da628d9a66a623f7b9f9877a56b234f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9da628d9a66a623f7b9f9877a56b234f", new Class[0], Void.TYPE);
            return;
        }
        // Inflates the fail layout with this LinearLayout as parent; the findViewById lookups
        // below depend on this running first.
        inflate(getContext(), R.layout.movie_layout_emember_status_fail, this);
        this.failTitleView = (TextView) findViewById(R.id.fail_title_tv);
        this.failDescView = (TextView) findViewById(R.id.fail_desc_tv);
        this.reopenView = findViewById(R.id.fail_reopen);
        this.homeView = findViewById(R.id.fail_to_movie_home);
        // 8 is View.GONE: the panel stays hidden until setData receives a non-null status.
        setVisibility(8);
    }

    @Override
    public void setData(MovieEmemberCardStatusInfo data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "6c8d3bfad33b62906844887bada58108", 4611686018427387904L, new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "6c8d3bfad33b62906844887bada58108", new Class[]{MovieEmemberCardStatusInfo.class}, Void.TYPE);
            return;
        }
        // Stored before the null check, so a null input also makes later clicks on either target
        // emit null.
        this.statusInfo = data;
        if (data == null) {
            setVisibility(8);
            return;
        }
        // The title gets getApplyDesc, with the copywriter string for the fail title passed as the
        // fallback argument; CopyWriterManager is looked up again on every call.
        ViewUtils.setTextWithFallback(this.failTitleView, data.getApplyDesc(), CopyWriterManager.getInstance().getString(R.string.movie_emember_status_title_fail));
        // The description is set through setTextOrGone with getDesc, separately from the title.
        ViewUtils.setTextOrGone(this.failDescView, data.getDesc());
        // 0 is View.VISIBLE; the panel is shown only after both texts have been set.
        setVisibility(0);
    }

    @Override
    public Observable<MovieEmemberCardStatusInfo> paySuccessObservable() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "3e39d232a1e7f7c05adc17beace6062f", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "3e39d232a1e7f7c05adc17beace6062f", new Class[0], Observable.class);
        }
        // Reopen taps pass throttleFirst: after a tap is emitted, taps in the next 400 ms are
        // dropped. For example, taps at 0, 150 and 450 ms give two emissions, at 0 and 450. The
        // click source is subscribed on the Android main thread, and each remaining tap is mapped
        // through FailInfoLookup to the status stored at that moment.
        return RxView.clicks(this.reopenView).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).map(FailInfoLookup.create(this));
    }

    /**
     * Static accessor reached through FailInfoLookup.call. The Void argument is the click item and
     * is never read, and the result is the view's current statusInfo, which may be null.
     */
    public static MovieEmemberCardStatusInfo getStatusInfo(EmemberFailView view, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{view, ignored}, null, redirect, true, "94bdee913e3a21bd6755c1c07b07072b", 4611686018427387904L, new Class[]{EmemberFailView.class, Void.class}, MovieEmemberCardStatusInfo.class)) {
            return (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, ignored}, null, redirect, true, "94bdee913e3a21bd6755c1c07b07072b", new Class[]{EmemberFailView.class, Void.class}, MovieEmemberCardStatusInfo.class);
        }
        return view.statusInfo;
    }

    @Override
    public Observable<MovieEmemberCardStatusInfo> payFailObservable() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "ee6c565c11429b5aa6868992f2786dc1", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "ee6c565c11429b5aa6868992f2786dc1", new Class[0], Observable.class);
        }
        // Uses the same 400 ms throttling and main-thread subscription as paySuccessObservable,
        // but on the home target. It maps through FailInfoSupplier, which reaches getStatusInfoOf;
        // that getter returns the same field as getStatusInfo.
        return RxView.clicks(this.homeView).throttleFirst(400L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).map(FailInfoSupplier.create(this));
    }

    /**
     * Counterpart of getStatusInfo for the home-target stream. It also ignores the Void click item
     * and returns the live statusInfo.
     */
    public static MovieEmemberCardStatusInfo getStatusInfoOf(EmemberFailView view, Void ignored) {
        if (PatchProxy.isSupport(new Object[]{view, ignored}, null, redirect, true, "3809a2ba62503ff0af75d87bb5cf0c2a", 4611686018427387904L, new Class[]{EmemberFailView.class, Void.class}, MovieEmemberCardStatusInfo.class)) {
            return (MovieEmemberCardStatusInfo) PatchProxy.accessDispatch(new Object[]{view, ignored}, null, redirect, true, "3809a2ba62503ff0af75d87bb5cf0c2a", new Class[]{EmemberFailView.class, Void.class}, MovieEmemberCardStatusInfo.class);
        }
        return view.statusInfo;
    }
}
