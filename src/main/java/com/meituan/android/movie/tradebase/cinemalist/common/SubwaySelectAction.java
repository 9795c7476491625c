/*
 * Adapts a two-argument Rx callback to FilterCallback.onItemChanged; FilterViewFactory attaches it
 * as the subway listener of the area view, so a line and station pick reach the presenter as one
 * call.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.cinema.FilterCallback;

public final class SubwaySelectAction implements rx.functions.Action2 {

    private final FilterCallback presenter;

    public SubwaySelectAction(FilterCallback presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action2 create(FilterCallback presenter) {
        return new SubwaySelectAction(presenter);
    }

    @Override
    public void call(Object item1, Object item2) {
        presenter.onItemChanged((MovieSubItem) item1, (MovieSubItem) item2);
    }
}
