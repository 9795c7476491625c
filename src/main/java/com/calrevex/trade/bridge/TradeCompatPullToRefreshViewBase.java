/*
 * Pull-to-refresh container that exposes refresh gestures and refresh completion as Rx streams
 * through the MovieCompatPullToRefreshView interface. The two-argument constructor creates a
 * PublishSubject and registers the view as its own refresh listener. Each swipe then triggers
 * onRefresh, which pushes a null item into the subject, and getRefreshEvents hands that subject
 * out as an Observable. subscribe works the other way: every value from the supplied completion
 * stream is observed on the Android main thread and hides the refresh indicator.
 * getRefreshableView looks up the child with id pull_to_refresh_content.
 */
package com.calrevex.trade.bridge;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calrevex.trade.R;
import com.drarevel.android.presentation.base.utils.ActionSubscribers;
import com.meituan.android.movie.tradebase.bridge.MovieCompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeCompatPullToRefreshViewBase<T extends View> extends SlopSwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, MovieCompatPullToRefreshView<T> {
    /**
     * Emits one null item per refresh gesture; it exists only after the normal branch of the
     * two-argument constructor has run.
     */
    public rx.subjects.PublishSubject<Void> refreshSubject;

    public static ChangeQuickRedirect changeQuickRedirect;

    public TradeCompatPullToRefreshViewBase(Context context) {
        // Delegating first means the subject and the listener are already set up before the
        // redirect check here runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "8c72f010c580ced63f185760dc74066e", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "8c72f010c580ced63f185760dc74066e", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public TradeCompatPullToRefreshViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4d4963853e04c176adc2187bb644821f", 6917529027641081856L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4d4963853e04c176adc2187bb644821f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.refreshSubject = rx.subjects.PublishSubject.create();
            // Registering this instance is what connects the swipe gesture to onRefresh; without
            // it refreshSubject never emits.
            setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "378d758653f06299d4e991ea17cc9b44", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "378d758653f06299d4e991ea17cc9b44", new Class[0], Void.TYPE);
        } else {
            // A PublishSubject delivers only to current subscribers, so gestures made before
            // anyone subscribes to getRefreshEvents are not replayed.
            this.refreshSubject.onNext(null);
        }
    }

    @Override
    public rx.Subscription subscribe(rx.Observable<Boolean> refreshFinished) {
        // The returned Subscription lets the caller stop listening. The Boolean's value is
        // ignored, so true and false both stop the spinner. observeOn moves delivery to the main
        // thread because setRefreshing changes the view.
        return PatchProxy.isSupport(new Object[]{refreshFinished}, this, changeQuickRedirect, false, "c337a79a346f87e7609ae416a11f815d", 4611686018427387904L, new Class[]{rx.Observable.class}, rx.Subscription.class) ? (rx.Subscription) PatchProxy.accessDispatch(new Object[]{refreshFinished}, this, changeQuickRedirect, false, "c337a79a346f87e7609ae416a11f815d", new Class[]{rx.Observable.class}, rx.Subscription.class) : refreshFinished.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ActionSubscribers.subscribeNext(new rx.functions.Action1<Boolean>() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void stopRefreshing(Boolean finished) {
                if (PatchProxy.isSupport(new Object[]{finished}, this, changeQuickRedirect, false, "e9af71ebca0ba4a4297128bcd31aa08b", 4611686018427387904L, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{finished}, this, changeQuickRedirect, false, "e9af71ebca0ba4a4297128bcd31aa08b", new Class[]{Boolean.class}, Void.TYPE);
                } else {
                    // Refers to the enclosing layout explicitly, since a plain call here would
                    // resolve against the anonymous action.
                    TradeCompatPullToRefreshViewBase.this.setRefreshing(false);
                }
            }

            @Override
            public void call(Boolean finished) {
                stopRefreshing(finished);
            }
        }));
    }

    @Override
    public rx.Observable<Void> getRefreshEvents() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71dee01f6478d74c1ef5940fef4cf3dd", 4611686018427387904L, new Class[0], rx.Observable.class) ? (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71dee01f6478d74c1ef5940fef4cf3dd", new Class[0], rx.Observable.class) : this.refreshSubject.asObservable();
    }

    @Override
    public T getRefreshableView() {
        // The cast is unchecked. If no child has this id the result is null, and if the child is
        // not a T the ClassCastException appears only where the caller uses it.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80dce649ff32b6b23573c1afbb9386d5", 4611686018427387904L, new Class[0], View.class) ? (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80dce649ff32b6b23573c1afbb9386d5", new Class[0], View.class) : (T) findViewById(R.id.pull_to_refresh_content);
    }
}
