/*
 * Forwards each value an observable emits into a PublishSubject, cast to MovieDeal, by acting as
 * an RxJava Action1. DealListAdapter.getView subscribes one to a deal row's observeCinemaSelection
 * stream. The row's selections then land in the adapter's clickSubject, which the adapter
 * re-exposes through observeCinemaSelection.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClickSubjectForwarder implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final rx.subjects.PublishSubject subject;

    public ClickSubjectForwarder(rx.subjects.PublishSubject subject) {
        this.subject = subject;
    }

    /**
     * Factory used in place of the constructor. When the static changeQuickRedirect hook claims
     * this call, PatchProxy returns its own Action1 instead.
     */
    public static rx.functions.Action1 create(rx.subjects.PublishSubject subject) {
        return PatchProxy.isSupport(new Object[]{subject}, null, changeQuickRedirect, true,
                "c09bb7d539c35be7544cc434b32119c1", 4611686018427387904L, new Class[]{rx.subjects.PublishSubject.class},
                rx.functions.Action1.class)
                ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{subject}, null, changeQuickRedirect, true,
                "c09bb7d539c35be7544cc434b32119c1", new Class[]{rx.subjects.PublishSubject.class}, rx.functions.Action1.class)
                : new ClickSubjectForwarder(subject);
    }

    @Override
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false,
                "ed4329018cf83b45efdae8a23c0f724b", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false,
                    "ed4329018cf83b45efdae8a23c0f724b", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A non-MovieDeal value fails the cast with ClassCastException, so only deals are
            // pushed to the subject.
            this.subject.onNext((MovieDeal) obj);
        }
    }
}
