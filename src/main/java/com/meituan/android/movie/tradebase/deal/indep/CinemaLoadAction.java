/*
 * Lets an Rx subscription dial a cinema's phone: each emitted MovieCinema is passed to
 * DealDetailPage.dialCinemaPhone, together with the page captured at construction. Both create and
 * call first ask PatchProxy.isSupport whether their signature is redirected. They fall through to
 * the plain construction or forwarding only when it returns false.
 */
package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Action bound to one DealDetailPage that passes each emitted MovieCinema to dialCinemaPhone; the
 * class name aside, it does not load anything.
 */
public final class CinemaLoadAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect changeRedirect;
    private final DealDetailPage target;

    public CinemaLoadAction(DealDetailPage dealDetailPage) {
        this.target = dealDetailPage;
    }

    public static rx.functions.Action1 create(DealDetailPage dealDetailPage) {
        // Static factory used in place of the constructor so the redirect check also covers
        // construction; when isSupport is false it simply wraps the given page.
        return PatchProxy.isSupport(new Object[]{dealDetailPage}, null, changeRedirect, true, "8b4889f0a624789a5a48f583a4f1de19", 4611686018427387904L, new Class[]{DealDetailPage.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{dealDetailPage}, null, changeRedirect, true, "8b4889f0a624789a5a48f583a4f1de19", new Class[]{DealDetailPage.class}, rx.functions.Action1.class) : new CinemaLoadAction(dealDetailPage);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, "4944e595fc5c38a2417481536017cd30", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, "4944e595fc5c38a2417481536017cd30", new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not a MovieCinema fails the cast with ClassCastException before
            // dialCinemaPhone runs.
            DealDetailPage.dialCinemaPhone(this.target, (MovieCinema) obj);
        }
    }
}
