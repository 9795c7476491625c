/*
 * Rx action subscribed to a feature row's click stream. create captures the row and the bean that
 * were current when setData ran, and call forwards each click that FeatureClickFilter let through
 * to CinemaFeatureView.handleTagClick. Because the bean is captured at subscription time, the
 * handler sees that bean rather than any later one.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeatureClickAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final MovieCinema.FeatureTagsBean bean;
    private final CinemaFeatureView owner;

    /**
     * Builds a new action per subscription unless a patch dispatch supplies one.
     */
    public static rx.functions.Action1 create(CinemaFeatureView owner, MovieCinema.FeatureTagsBean bean) {
        return PatchProxy.isSupport(new Object[]{owner, bean}, null, quickRedirect, true, "cc338d3182d1176c637b92bd681ee18c", 4611686018427387904L, new Class[]{CinemaFeatureView.class, MovieCinema.FeatureTagsBean.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{owner, bean}, null, quickRedirect, true, "cc338d3182d1176c637b92bd681ee18c", new Class[]{CinemaFeatureView.class, MovieCinema.FeatureTagsBean.class}, rx.functions.Action1.class) : new FeatureClickAction(owner, bean);
    }

    public FeatureClickAction(CinemaFeatureView owner, MovieCinema.FeatureTagsBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "74b0b4214b0366e3fc0fccc99699dbc5", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "74b0b4214b0366e3fc0fccc99699dbc5", new Class[]{Object.class}, Void.TYPE);
        } else {
            // Items from RxView.clicks are Void, so the cast holds for any value emitted.
            CinemaFeatureView.handleTagClick(this.owner, this.bean, (Void) obj);
        }
    }
}
