/*
 * Adapts DealItemView.createBackground to an RxJava Func0 so SpanTextFormatter can ask for a title
 * badge drawable without holding the view itself. The owner view and display metrics are captured
 * when the factory is made and reused on each call. Every call therefore builds a new span against
 * the same context and scale.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func0;

public final class DealDrawableFactory implements Func0 {
    /**
     * Each method here checks this hook: when PatchProxy.isSupport reports a redirect through it,
     * accessDispatch supplies the result and the normal body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final DisplayMetrics metrics;
    private final DealItemView owner;

    public DealDrawableFactory(DealItemView owner, DisplayMetrics metrics) {
        this.owner = owner;
        this.metrics = metrics;
    }

    /**
     * DealItemView.setData builds its badge factory through this method; unless redirected, it
     * returns a new factory bound to the given owner and metrics.
     */
    public static Func0 create(DealItemView owner, DisplayMetrics metrics) {
        return PatchProxy.isSupport(new Object[]{owner, metrics}, null, quickRedirect, true, "cfe88e12b3e9f87bdfda14e955563861", 4611686018427387904L, new Class[]{DealItemView.class, DisplayMetrics.class}, Func0.class) ? (Func0) PatchProxy.accessDispatch(new Object[]{owner, metrics}, null, quickRedirect, true, "cfe88e12b3e9f87bdfda14e955563861", new Class[]{DealItemView.class, DisplayMetrics.class}, Func0.class) : new DealDrawableFactory(owner, metrics);
    }

    @Override // rx.functions.Func0
    public Object call() {
        // Delegates to the static builder on DealItemView, so the badge styling is defined there
        // and not here.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "aec318de08ce66ea1337d2765e73f638", 4611686018427387904L, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "aec318de08ce66ea1337d2765e73f638", new Class[0], Object.class) : DealItemView.createBackground(this.owner, this.metrics);
    }
}
