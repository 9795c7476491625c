/*
 * Forwards each value an observable emits into a PublishSubject, cast to MovieDeal, by acting as
 * an RxJava Action1. DealListAdapter.getView subscribes one to a deal row's observeData stream.
 * The row's events then reach the adapter's buySubject, which the adapter exposes through its own
 * observeData.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BuySubjectForwarder implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final rx.subjects.PublishSubject subject;

    public BuySubjectForwarder(rx.subjects.PublishSubject subject) {
        this.subject = subject;
    }

    /**
     * Factory used in place of the constructor. When the static changeQuickRedirect hook claims
     * this call, PatchProxy supplies the Action1 instead of a new forwarder.
     */
    public static rx.functions.Action1 create(rx.subjects.PublishSubject subject) {
        return PatchProxy.isSupport(new Object[]{subject}, null, changeQuickRedirect, true,
                "62d3aaa512ccdb5ce919622dd36c5717", 4611686018427387904L, new Class[]{rx.subjects.PublishSubject.class},
                rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{subject}, null, changeQuickRedirect, true,
                "62d3aaa512ccdb5ce919622dd36c5717", new Class[]{rx.subjects.PublishSubject.class}, rx.functions.Action1.class)
                : new BuySubjectForwarder(subject);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "bea1fc216cdb2ae843731121d9b84ef2", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "bea1fc216cdb2ae843731121d9b84ef2", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieDeal throws ClassCastException here, before anything
            // reaches the subject's subscribers.
            this.subject.onNext((MovieDeal) obj);
        }
    }
}
