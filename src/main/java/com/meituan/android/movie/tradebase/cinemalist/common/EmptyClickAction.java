/*
 * Turns an Rx Action0 into the loading layout's empty-state click listener; a click hands the
 * action and the clicked layout to FilterViewFactory.runEmptyAction, which runs the action.
 */
package com.meituan.android.movie.tradebase.cinemalist.common;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class EmptyClickAction implements MovieLoadingLayoutBase.OnEmptyLayoutClickListener {
    private final rx.functions.Action0 emptyAction;

    public EmptyClickAction(rx.functions.Action0 emptyAction) {
        this.emptyAction = emptyAction;
    }

    public static MovieLoadingLayoutBase.OnEmptyLayoutClickListener create(rx.functions.Action0 emptyAction) {
        return new EmptyClickAction(emptyAction);
    }

    @Override
    public void onClick(MovieLoadingLayoutBase layout) {
        // The stored action must be non-null, or the click throws a NullPointerException.
        FilterViewFactory.runEmptyAction(emptyAction, layout);
    }
}
