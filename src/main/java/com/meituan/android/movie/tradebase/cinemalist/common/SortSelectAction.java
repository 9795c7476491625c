/*
 * Adapts a one-argument Rx callback to FilterCallback.onGroupCleared; FilterViewFactory attaches
 * it to the sort list, so a sort pick reaches the presenter through that method.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.cinema.MovieSubItem;
import com.meituan.android.movie.tradebase.cinema.FilterCallback;

public final class SortSelectAction implements rx.functions.Action1 {

    private final FilterCallback presenter;

    public SortSelectAction(FilterCallback presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(FilterCallback presenter) {
        return new SortSelectAction(presenter);
    }

    @Override
    public void call(Object subItem) {
        presenter.onGroupCleared((MovieSubItem) subItem);
    }
}
