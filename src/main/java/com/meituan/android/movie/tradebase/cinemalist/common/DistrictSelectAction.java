/*
 * Bridges a two-argument Rx callback to FilterCallback.onPicked, so that a district view listener
 * can report a pair of selections to the presenter it was created with.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.cinema.FilterCallback;

public final class DistrictSelectAction implements rx.functions.Action2 {

    private final FilterCallback presenter;

    public DistrictSelectAction(FilterCallback presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action2 create(FilterCallback presenter) {
        return new DistrictSelectAction(presenter);
    }

    @Override
    public void call(Object item1, Object item2) {
        // Both arguments must be MovieSubItem or null, or the cast throws.
        presenter.onPicked((MovieSubItem) item1, (MovieSubItem) item2);
    }
}
