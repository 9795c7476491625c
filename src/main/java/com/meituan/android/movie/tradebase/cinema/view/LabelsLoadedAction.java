/*
 * Receives the label map built in bindLabels and lays out the labels. It keeps the row and the
 * cinema from the bind that started the load, and on the map it adds that cinema's label views to
 * the row through addLabelViews. bindLabels and onDetachedFromWindow unsubscribe the previous
 * load, so an action from an earlier key does not run after the row is rebuilt for a new one.
 */
package com.meituan.android.movie.tradebase.cinema.view;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Adds the label views once the labels of a cinema are loaded.
 */
public final class LabelsLoadedAction implements rx.functions.Action1 {
    public static ChangeQuickRedirect quickRedirect;
    private final BaseCinemaItemView view;
    /**
     * The cinema is captured at bind time rather than read from the row later, so the labels are
     * laid out in the order of the cinema that was loaded.
     */
    private final MovieCinema cinema;

    public LabelsLoadedAction(BaseCinemaItemView view, MovieCinema cinema) {
        this.view = view;
        this.cinema = cinema;
    }

    public static rx.functions.Action1 create(BaseCinemaItemView view, MovieCinema cinema) {
        return PatchProxy.isSupport(new Object[]{view, cinema}, null, quickRedirect, true, "3e69d41bb730a9518e6e402c63cd863e", 4611686018427387904L, new Class[]{BaseCinemaItemView.class, MovieCinema.class}, rx.functions.Action1.class) ? (rx.functions.Action1) PatchProxy.accessDispatch(new Object[]{view, cinema}, null, quickRedirect, true, "3e69d41bb730a9518e6e402c63cd863e", new Class[]{BaseCinemaItemView.class, MovieCinema.class}, rx.functions.Action1.class) : new LabelsLoadedAction(view, cinema);
    }

    @Override
    public void call(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, quickRedirect, false, "84797a17872c04c587759b8be4bebfef", 4611686018427387904L, new Class[]{Object.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{o}, this, quickRedirect, false, "84797a17872c04c587759b8be4bebfef", new Class[]{Object.class}, void.class);
        } else {
            // The emitted value is the toMap result; it must hold a label under the url-plus-name
            // key for each of the cinema's labels.
            BaseCinemaItemView.addLabelViews(view, cinema, (Map) o);
        }
    }
}
